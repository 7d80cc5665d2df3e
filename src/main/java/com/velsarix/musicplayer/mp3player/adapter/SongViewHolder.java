/*
 * Caches one song row's text views, ripple container and equalizer, and attaches a
 * SongClickListener to the ripple layout. Each holder owns a Handler, which SongClickListener
 * passes to MediaStoreHelper.disableViewTemporarily. The listener reaches the adapter's fields
 * through this holder's adapter reference.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.view.customview.FakeEqualizerView;

public class SongViewHolder extends RecyclerView.ViewHolder {

    final SongAdapter adapter;
    TextView titleText;
    TextView artistText;
    TextView durationText;
    MaterialRippleLayout rippleLayout;
    TextView trackNumberText;
    FakeEqualizerView equalizerView;

    /**
     * new Handler() binds to the constructing thread's Looper, normally the main thread, where
     * RecyclerView creates holders.
     */
    Handler handler = new Handler();

    SongViewHolder(SongAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        titleText = view.findViewById(R.id.a0o);
        artistText = view.findViewById(R.id.a0m);
        durationText = view.findViewById(R.id.a0p);
        rippleLayout = view.findViewById(R.id.m7);
        trackNumberText = view.findViewById(R.id.a0n);
        equalizerView = view.findViewById(R.id.a2n);

        rippleLayout.setOnClickListener(new SongClickListener(this, adapter));
    }

}
