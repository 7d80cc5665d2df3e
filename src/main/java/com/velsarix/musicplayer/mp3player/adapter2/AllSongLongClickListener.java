/*
 * Handles a long press on an all-songs row by sending one tracker event with fixed labels; it
 * touches no list, playlist or play count.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

/**
 * Only logs the long press.
 */
class AllSongLongClickListener implements View.OnLongClickListener {
    final AllSongViewHolder holder;
    final AllSongAdapter adapter;

    AllSongLongClickListener(AllSongViewHolder holder, AllSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public boolean onLongClick(View v) {
        // The context comes from holder.adapter, the same adapter AllSongViewHolder passed to this
        // listener.
        AnalyticsTracker.getInstance(holder.adapter.context).sendEvent(holder.adapter.context,
                "Main Screen",
                "Main Screen",
                "Click and Hold Song");
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
