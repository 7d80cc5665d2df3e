/*
 * Logs a single analytics event when a song row is long-pressed and returns false. The long press
 * stays unconsumed, so the view's own long-press handling still runs.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class SongLongClickListener implements View.OnLongClickListener {
    final SongViewHolder holder;
    final SongAdapter adapter;


    SongLongClickListener(SongViewHolder holder, SongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        AnalyticsTracker.getInstance(this.holder.adapter.context).sendEvent(this.holder.adapter.context, "Main Screen", "Singer Screen", "Click and Hold Song");

        return false;
    }
}
