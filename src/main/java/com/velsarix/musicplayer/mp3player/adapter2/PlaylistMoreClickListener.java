/*
 * Opens the options popup for a tapped playlist row after logging an analytics event: layout
 * position 1 opens the favorites entry, and higher positions index into adapter.playlists. A
 * show-popup event is posted before the popup appears, and the attached dismiss listener posts the
 * matching hide event, so subscribers receive the two events as a pair.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.Gravity;
import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.view.popup.PlaylistMoreOptionsPopup;

import org.greenrobot.eventbus.EventBus;

class PlaylistMoreClickListener implements View.OnClickListener {
    final PlaylistViewHolder holder;
    final PlaylistAdapter adapter;

    PlaylistMoreClickListener(PlaylistViewHolder holder, PlaylistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        AnalyticsTracker.getInstance(adapter.context).sendEvent(adapter.context,
                "Main Screen",
                "Playlist Screen",
                "Click More Option");
        PlaylistMoreOptionsPopup playlistMoreOptionsPopup;
        // Position 1 is the favorites entry; real playlists start at position 2
        if (holder.getLayoutPosition() == 1) {
            playlistMoreOptionsPopup = new PlaylistMoreOptionsPopup(adapter.context, adapter.favorites);
        } else {
            // Example: layout position 4 opens adapter.playlists.get(2).
            playlistMoreOptionsPopup = new PlaylistMoreOptionsPopup(adapter.context, (PlaylistEntity) adapter.playlists.get(holder.getLayoutPosition() - 2));
        }
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_show_popup_song_more"));
        playlistMoreOptionsPopup.setOnDismissListener(new PlaylistPopupDismissListener(this));
        // Shown at the bottom of the window that holds the tapped view, with no offset.
        playlistMoreOptionsPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
