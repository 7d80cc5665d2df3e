/*
 * Brings SwipeService back after it stops, after boot or when power is connected. On API 26 and
 * above it schedules the service through AlarmManager without any checks. Below that it starts the
 * service directly, but only when all of these hold: the service is not running, swipe is enabled,
 * all permissions are granted, no conflicting service is active, and the conflict library has not
 * killed it. It then logs an analytics event named after the action.
 */
package com.velsarix.musicplayer.mp3player.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ServiceUtils;
import com.velsarix.musicplayer.mp3player.service.SwipeService;
import com.elvodex.swipeconflict.service2.ServiceManager;

public class RestartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("Restart receiver", "onReceivesss: " + context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent restartServiceIntent = new Intent(context, SwipeService.class);
            restartServiceIntent.setPackage(context.getPackageName());

            // Request code 1 identifies this PendingIntent, so a later call with the same intent
            // and code refers to the same one.
            PendingIntent restartServicePendingIntent = PendingIntent.getService(context, 1,
                    restartServiceIntent, 1073741824);

            AlarmManager alarmService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            long currentTime = SystemClock.elapsedRealtime();

            // elapsedRealtime is in milliseconds, so the alarm fires about 200 ms from now.
            // ELAPSED_REALTIME does not wake the device, so during sleep the alarm fires at the
            // next wake.
            long delayTime = currentTime + 200;

            alarmService.set(AlarmManager.ELAPSED_REALTIME, delayTime, restartServicePendingIntent);

            AnalyticsTracker.getInstance(context).sendEvent(context, "Service", "Swipe Service", "Restart Service API 26");
            return;
        }

        if(ServiceUtils.isServiceRunning(context, SwipeService.class)) {
            return;
        }

        if(!AppPreferences.isSwipeEnabled(context)) {
            return;
        }

        if (!PermissionHelper.hasAllPermissions(context)) {
            return;
        }

        if (ServiceManager.getInstance().isAnyServiceRunning(context)) {
            return;
        }

        // ReceverSCL sets this flag when the conflict library stops the service, so a restart here
        // would undo that stop.
        if (AppPreferences.isKillSwipeByConflictLib(context)) {
            return;
        }

        // Below API 26 the service is started directly
        context.startService(new Intent(context, SwipeService.class));

        // The action is read only for analytics, so a null action still lets the service start
        // above.
        if (intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();

        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
                AnalyticsTracker.getInstance(context).sendEvent(context, "Service", "Swipe Service", "Restart Service Boot Complete");
                break;
            case Intent.ACTION_POWER_CONNECTED:
                AnalyticsTracker.getInstance(context).sendEvent(context, "Service", "Swipe Service", "Restart Service Power Connected");
                break;
            case "com.velsarix.musicplayer.mp3player.ACTION_RESTART_SERVICE":
                AnalyticsTracker.getInstance(context).sendEvent(context, "Service", "Swipe Service", "Restart Service API Below 26");
                break;
            default:
        }
    }
}
