/*
 * Opens the main activity through the download service when the ACTION_CLICK_NOTIFICATION
 * broadcast arrives; any other action is ignored.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotificationClickReceiver extends BroadcastReceiver {
    final DownloadService service;

    NotificationClickReceiver(DownloadService downloadservice) {
        super();
        service = downloadservice;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("ACTION_CLICK_NOTIFICATION"))
        {
            service.openMainActivity();
        }
    }
}
