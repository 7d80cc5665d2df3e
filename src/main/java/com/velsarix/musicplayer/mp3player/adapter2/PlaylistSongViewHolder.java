/*
 * Caches a playlist song row's number, title, artist and duration views for PlaylistSongAdapter
 * and attaches a click and a long-click listener to the whole row. It holds the adapter and a
 * Handler so PlaylistSongClickListener can reach the songs, the playlist and the view-disabling
 * helper.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

class PlaylistSongViewHolder extends RecyclerView.ViewHolder {
    final PlaylistSongAdapter adapter;
    /**
     * new Handler() binds to the Looper of the thread that creates the holder.
     */
    Handler handler = new Handler();
    TextView trackNumber;
    TextView title;
    TextView artist;
    TextView duration;

    PlaylistSongViewHolder(PlaylistSongAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = (TextView) itemView.findViewById(R.id.xx);
        this.artist = (TextView) itemView.findViewById(R.id.xv);
        this.duration = (TextView) itemView.findViewById(R.id.xy);
        this.trackNumber = (TextView) itemView.findViewById(R.id.xw);
        itemView.setOnClickListener(new PlaylistSongClickListener(this, adapter, itemView));
        itemView.setOnLongClickListener(new PlaylistSongLongClickListener(this, adapter));
    }
}
