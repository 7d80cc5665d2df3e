/*
 * When the playlist's popup window is dismissed, posts an event on the default EventBus so
 * subscribers learn that the song popup has closed.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.widget.PopupWindow;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

class PlaylistPopupDismissListener implements PopupWindow.OnDismissListener {
    PlaylistPopupDismissListener(DetailPlaylistView detailPlaylistView) {
        playlistView = detailPlaylistView;
    }

    public void onDismiss() {
        // Subscribers match on this exact action string. A change here must be mirrored wherever
        // the event is handled.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_hide_popup_song_more"));
    }

    final DetailPlaylistView playlistView;
}
