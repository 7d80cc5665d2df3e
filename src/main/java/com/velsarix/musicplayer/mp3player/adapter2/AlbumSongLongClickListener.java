package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

/**
 * Only logs an analytics event on a long press of an AlbumSongViewHolder row, using the context of the
 * holder's adapter.
 */
class AlbumSongLongClickListener implements View.OnLongClickListener {
    final AlbumSongViewHolder holder;
    final AlbumSongAdapter adapter;


    AlbumSongLongClickListener(AlbumSongViewHolder holder, AlbumSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        AnalyticsTracker.getInstance(holder.adapter.context).sendEvent(holder.adapter.context, "Main Screen", "Album Screen", "Click and Hold Song");

        // Returns false, so the long press is not consumed and the normal click may still be
        // delivered.
        return false;
    }
}
