/*
 * Routes a tap on a playlist-screen row by its layout position. The first row opens
 * CreatePlaylistDialog, the second posts the cached Favorites playlist on EventBus, and any later
 * row posts the matching user playlist. Only the two playlist cases send an analytics event.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.view.dialog.CreatePlaylistDialog;

import org.greenrobot.eventbus.EventBus;

class PlaylistClickListener implements View.OnClickListener {
    final PlaylistViewHolder holder;
    final PlaylistAdapter adapter;


    PlaylistClickListener(PlaylistViewHolder holder, PlaylistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.getLayoutPosition() == 0) {
            // The adapter's CreatePlaylistListener and the value 0 are passed to the dialog
            // unchanged.
            new CreatePlaylistDialog(holder.adapter.context, holder.adapter.listener, 0).show();
        } else if (holder.getLayoutPosition() == 1) {
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_click_playlist", holder.adapter.favorites));
            AnalyticsTracker.getInstance(holder.adapter.context).sendEvent(holder.adapter.context, "Main Screen", "Playlist Screen", "Click Playlist Item");
        } else {
            // Subtracting 2 mirrors the adapter's offset, so position 2 maps to playlists.get(0).
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_click_playlist", holder.adapter.playlists.get(holder.getLayoutPosition() - 2)));
            AnalyticsTracker.getInstance(holder.adapter.context).sendEvent(holder.adapter.context, "Main Screen", "Playlist Screen", "Click Playlist Item");
        }
    }
}
