/*
 * Holds the views of one song row for AllSongAdapter, which binds text, album art, colors and the
 * equalizer state into them. Listeners are created once here: a row tap goes to
 * AllSongClickListener, a long press goes to AllSongLongClickListener, and the more button goes to
 * SongMoreClickListener, each given this holder and the adapter.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.view.customview.FakeEqualizerView;

public class AllSongViewHolder extends RecyclerView.ViewHolder {
    final AllSongAdapter adapter;
    TextView title;
    TextView artist;
    ImageButton moreButton;
    ImageView albumArt;
    FakeEqualizerView equalizer;
    /**
     * Used by AllSongClickListener to time the re-enabling of the row after a tap.
     */
    Handler handler = new Handler();
    private RelativeLayout container;

    AllSongViewHolder(AllSongAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = (TextView) itemView.findViewById(R.id.x8);
        this.artist = (TextView) itemView.findViewById(R.id.x6);
        this.moreButton = (ImageButton) itemView.findViewById(R.id.x7);
        this.container = (RelativeLayout) itemView.findViewById(R.id.q0);
        this.albumArt = (ImageView) itemView.findViewById(R.id.i9);
        this.equalizer = (FakeEqualizerView) itemView.findViewById(R.id.a2m);

        // The listeners read getLayoutPosition when an event fires, so they follow whatever song a
        // recycled holder currently shows.
        itemView.setOnClickListener(new AllSongClickListener(this, adapter, itemView));

        itemView.setOnLongClickListener(new AllSongLongClickListener(this, adapter));

        moreButton.setOnClickListener(new SongMoreClickListener(this, adapter));
    }
}
