package com.velsarix.musicplayer.mp3player.mediastore;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    /**
     * The runtime permissions asked for on the tutorial. MainActivity reports index 1 as the file
     * access and index 2 as the record permission; index 0 belongs to the same storage group as
     * index 1.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    public static boolean hasRuntimePermissions(Context context) {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The runtime permissions and the draw-over-apps permission that the swipe overlay needs.
     */
    public static boolean hasAllPermissions(Context context) {
        return hasRuntimePermissions(context) && OverlayHelper.hasOverlayPermission(context);
    }
}
