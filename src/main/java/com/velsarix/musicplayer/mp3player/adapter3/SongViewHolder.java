/*
 * Holds the views of one song row of NativeAdAdapter. They are looked up once from the inflated
 * layout so onBindViewHolder can fill the title, artist, duration, artwork and equalizer animation
 * without repeated lookups.
 */
package com.velsarix.musicplayer.mp3player.adapter3;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.view.customview.FakeEqualizerView;

public class SongViewHolder extends RecyclerView.ViewHolder {
    final NativeAdAdapter adapter;
    ImageView artwork;
    TextView titleText;
    TextView artistText;
    TextView durationText;
    ImageView playingIcon;
    Handler handler = new Handler();
    private RelativeLayout itemLayout;
    FakeEqualizerView equalizerView;

    SongViewHolder(NativeAdAdapter nativeAdAdapter, final View view) {
        super(view);
        adapter = nativeAdAdapter;
        artwork = view.findViewById(R.id.jt);
        titleText = view.findViewById(R.id.a1m);
        artistText = view.findViewById(R.id.a1l);
        durationText = view.findViewById(R.id.a1n);
        playingIcon = view.findViewById(R.id.js);
        itemLayout = view.findViewById(R.id.sa);
        equalizerView = view.findViewById(R.id.a2o);

        // Click handling goes to SongClickListener, which receives this holder, the adapter and
        // the row view; it is attached once per holder, not on each bind.
        view.setOnClickListener(new SongClickListener(this, nativeAdAdapter, view));
    }

    public RelativeLayout getItemLayout() {
        return itemLayout;
    }
}
