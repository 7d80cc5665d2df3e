package com.velsarix.musicplayer.mp3player.mediastore;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {
    /**
     * Matches the service class by name among the services the system reports as running.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
