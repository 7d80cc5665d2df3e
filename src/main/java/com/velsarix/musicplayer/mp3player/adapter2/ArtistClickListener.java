/*
 * Opens an artist on tap by posting an event that carries the tapped artist entity, then sends an
 * analytics event.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

class ArtistClickListener implements View.OnClickListener {
    final ArtistViewHolder holder;
    final ArtistAdapter adapter;

    ArtistClickListener(ArtistViewHolder holder, ArtistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;


    }


    @Override
    public void onClick(final View v) {
        // The layout position can be -1 (RecyclerView.NO_POSITION) or past the end while the list
        // is changing. The open event is posted only for an index from 0 to size-1, but the
        // analytics event is sent either way.
        if (holder.getLayoutPosition() < holder.adapter.artists.size() && holder.getLayoutPosition() >= 0) {
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_artist", holder.adapter.artists.get(holder.getLayoutPosition())));
        }
        AnalyticsTracker.getInstance(holder.adapter.context).sendEvent(holder.adapter.context, "Main Screen", "Singer Screen", "Click Singer Item");

    }
}
