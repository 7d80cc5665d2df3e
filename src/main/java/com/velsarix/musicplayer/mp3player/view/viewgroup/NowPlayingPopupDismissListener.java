/*
 * When the popup is dismissed, unregisters the given CurrentPlaylistPopup from the default
 * EventBus so it stops receiving events. The isRegistered check skips objects that are not
 * registered, and an EventBusException is only logged. The owner reference is kept but not read
 * here.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.widget.PopupWindow;

import com.velsarix.musicplayer.mp3player.view.popup.CurrentPlaylistPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

class NowPlayingPopupDismissListener implements PopupWindow.OnDismissListener {
    final NowPlayingView owner;
    final CurrentPlaylistPopup subscriber;

    NowPlayingPopupDismissListener(NowPlayingView owner, CurrentPlaylistPopup subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onDismiss() {
        try {
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }

    }
}
