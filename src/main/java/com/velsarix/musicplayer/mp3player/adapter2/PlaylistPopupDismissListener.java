/*
 * Posts the hide-popup event when a playlist options popup is dismissed, closing the pair opened
 * by the show-popup event that PlaylistMoreClickListener posted.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.widget.PopupWindow;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class PlaylistPopupDismissListener implements PopupWindow.OnDismissListener {
    final PlaylistMoreClickListener listener;

    PlaylistPopupDismissListener(PlaylistMoreClickListener listener) {
        this.listener = listener;
    }

    @Override public void onDismiss() {
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_hide_popup_song_more"));
    }
}
