/*
 * Posts the hide-popup event when a song options popup closes, pairing with the show event that
 * SongMoreClickListener posted before opening it.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.widget.PopupWindow;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class SongPopupDismissListener implements PopupWindow.OnDismissListener {
    final SongMoreClickListener listener;

    SongPopupDismissListener(SongMoreClickListener listener) {
        this.listener = listener;
    }

    @Override public void onDismiss() {
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_hide_popup_song_more"));
    }
}
