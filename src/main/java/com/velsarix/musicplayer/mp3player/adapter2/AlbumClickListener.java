/*
 * Handles a tap on an album row by looking up the album at the holder's current layout position,
 * posting it on the default EventBus as an open-album event, and then logging an analytics event.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

class AlbumClickListener implements View.OnClickListener {
    final AlbumViewHolder holder;
    final AlbumAdapter adapter;

    AlbumClickListener(AlbumViewHolder holder, AlbumAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        // The position is read at tap time, so a recycled holder resolves to the album it shows
        // now.
        EventBus.getDefault()
                .post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_album", (AlbumEntity) adapter.albums.get(holder.getLayoutPosition())));
        AnalyticsTracker.getInstance(adapter.context).sendEvent(adapter.context,
                "Main Screen",
                "Album Screen",
                "Click Album Item");
    }
}
