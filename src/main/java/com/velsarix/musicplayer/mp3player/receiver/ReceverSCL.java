/*
 * Lets the swipe conflict library stop or start SwipeService and records the outcome in
 * AppPreferences. The stop key disables swipe, marks it as killed by the library and stops the
 * service. The start key acts only if the service is not already running: it starts the service
 * with auto_show_swipe set and reverses both preferences.
 */
package com.velsarix.musicplayer.mp3player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.ServiceUtils;
import com.velsarix.musicplayer.mp3player.service.SwipeService;
import com.elvodex.swipeconflict.service2.IntentKeys;

public class ReceverSCL extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(IntentKeys.stopServiceKey)) {
                AppPreferences.setSwipeEnabled(context, false);
                // RestartServiceReceiver checks this flag and, below API 26, will not restart the
                // service while it is true.
                AppPreferences.setKillSwipeByConflictLib(context, true);
                SwipeService.getInstance().stopSelf();
            }
            else if (intent.getAction().equals(IntentKeys.startServiceKey) && !ServiceUtils.isServiceRunning(context, SwipeService.class)) {
                Intent intentSwipe = new Intent(context, SwipeService.class);
                intentSwipe.putExtra("auto_show_swipe", true);
                context.startService(intentSwipe);
                AppPreferences.setSwipeEnabled(context, true);
                AppPreferences.setKillSwipeByConflictLib(context, false);
            }
        }
    }
}
