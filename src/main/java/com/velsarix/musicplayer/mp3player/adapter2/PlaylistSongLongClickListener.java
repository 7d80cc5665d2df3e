/*
 * Long-press handler for playlist-detail song rows that only sends one analytics event with the
 * adapter's context. It returns false, leaving the long press unconsumed for the view's own
 * handling.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class PlaylistSongLongClickListener implements View.OnLongClickListener {
    final PlaylistSongViewHolder holder;
    final PlaylistSongAdapter adapter;


    PlaylistSongLongClickListener(PlaylistSongViewHolder holder, PlaylistSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        AnalyticsTracker.getInstance(this.holder.adapter.context).sendEvent(this.holder.adapter.context, "Detail Playlist Screen", "Detail Playlist Screen", "Click and Hold Song");

        return false;
    }
}
