/*
 * Window helpers for activities: an opaque black status bar on API 21 and later, and the screen
 * size in pixels from the display metrics.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * Called before setContentView: the window draws the status bar itself, in black, instead of
     * a translucent one over the content.
     */
    public static void setupScreen(Activity activity) {
        // setStatusBarColor does not exist below API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Without this flag the window does not paint the status bar color set below.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
    }

    /**
     * Does exactly what setupScreen does.
     */
    public static void applyScreenSettings(Activity activity) {
        setupScreen(activity);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
