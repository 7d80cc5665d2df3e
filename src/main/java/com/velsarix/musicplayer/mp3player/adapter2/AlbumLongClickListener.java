/*
 * Long-press handler for album rows that only sends one analytics event through AnalyticsTracker,
 * using the adapter's context.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class AlbumLongClickListener implements View.OnLongClickListener {
    final AlbumViewHolder holder;
    final AlbumAdapter adapter;

    AlbumLongClickListener(AlbumViewHolder holder, AlbumAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public boolean onLongClick(View v) {
        AnalyticsTracker.getInstance(adapter.context).sendEvent(adapter.context,
                "Main Screen",
                "Album Screen",
                "Click and Hold Album Item");
        // Returning false marks the long press as not consumed, so the view carries on with its
        // own long-press handling.
        return false;
    }
}
