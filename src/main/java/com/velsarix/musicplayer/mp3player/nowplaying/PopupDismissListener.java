/*
 * Posts the hide-popup event when the More menu on the now playing screen is dismissed, the
 * counterpart of the show event sent before it opens.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

import android.widget.PopupWindow;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final NowPlayingFragment fragment;

    PopupDismissListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_hide_popup_song_more"));
    }
}
