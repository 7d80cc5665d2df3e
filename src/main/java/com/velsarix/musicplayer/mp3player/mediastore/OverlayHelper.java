package com.velsarix.musicplayer.mp3player.mediastore;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.io.IOException;
import java.lang.reflect.Method;

public class OverlayHelper {
    // AppOpsManager.OP_SYSTEM_ALERT_WINDOW, hidden in the SDK.
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    /**
     * MIUI writes its version into build.prop.
     */
    public static boolean isMiuiDevice() {
        try {
            BuildProp buildProp = BuildProp.open();
            return buildProp.getProperty("ro.miui.ui.version.code", null) != null
                    || buildProp.getProperty("ro.miui.ui.version.name", null) != null
                    || buildProp.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * ROMs that keep the draw-over-apps permission in an editor of their own even below API 23:
     * MIUI, EMUI and Flyme.
     */
    public static boolean isCustomRom() {
        if (isMiuiDevice() || (Build.DISPLAY != null && Build.DISPLAY.contains("Flyme"))) {
            return true;
        }
        try {
            return BuildProp.open().getProperty("ro.build.version.emui", null) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * From API 23 the system setting; below it the app op that the custom ROMs use, which is
     * allowed unless the ROM denies it.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            int mode = (Integer) checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
