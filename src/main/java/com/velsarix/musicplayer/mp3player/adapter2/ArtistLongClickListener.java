/*
 * Sends an analytics event when an artist row is pressed and held, and does nothing else.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class ArtistLongClickListener implements View.OnLongClickListener {
    final ArtistViewHolder holder;
    final ArtistAdapter adapter;

    ArtistLongClickListener(ArtistViewHolder holder, ArtistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(final View v) {
        AnalyticsTracker.getInstance(holder.adapter.context).sendEvent(holder.adapter.context, "Main Screen", "Singer Screen", "Click and Hold Singer Item");
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
