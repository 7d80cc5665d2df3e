/*
 * Turns ACTION_CLOSE_SYSTEM_DIALOGS broadcasts into EventBus events according to the reason extra.
 * Until the animation tutorial has been shown, only homekey posts the tutorial event. Afterwards,
 * homekey or recentapps posts the home-pressed event. SystemDialogReceiverManager creates and
 * registers it.
 */
package com.velsarix.musicplayer.mp3player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;

import org.greenrobot.eventbus.EventBus;

class SystemDialogReceiver extends BroadcastReceiver {

    final SystemDialogReceiverManager manager;
    final String homeKeyValue;
    final String recentAppsValue;
    final String globalActionsValue;
    final String reasonKey;

    /**
     * The extra key and the compared reason values are fixed here; they must match what the system
     * puts in the broadcast.
     */
    SystemDialogReceiver(SystemDialogReceiverManager manager) {
        super();
        this.manager = manager;
        this.reasonKey = "reason";
        this.globalActionsValue = "globalactions";
        this.recentAppsValue = "recentapps";
        this.homeKeyValue = "homekey";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            // A broadcast without a reason extra, or with a reason other than those tested, posts
            // nothing. For example, recentapps before the tutorial is shown is dropped.
            if (reason != null) {
                if(!AppPreferences.isAnimationTutorialShown(context)) {
                    if(reason.equals(homeKeyValue)) {
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_home_tutorial_pressed"));
                    }
                } else {
                    if(reason.equals(homeKeyValue) || reason.equals(recentAppsValue)) {
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_home_pressed"));
                    }
                }
            }

        }
    }
}
