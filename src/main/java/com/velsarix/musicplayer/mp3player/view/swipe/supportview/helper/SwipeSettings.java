/*
 * Lazily creates one process-wide holder for a private preferences file and reads integer settings
 * from it.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SwipeSettings {
    private static volatile SwipeSettings instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    Context context;

    private SwipeSettings(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("com.well.swipe.setting", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static SwipeSettings getInstance(Context c) {
        // Double-checked locking on the volatile field builds the instance once. Only the first
        // caller's context is kept, and later arguments are ignored.
        if (null == instance) {
            synchronized (SwipeSettings.class) {
                if (null == instance) {
                    instance = new SwipeSettings(c);
                }
            }
        }
        return instance;
    }


    public int getInt(String key) {
        // A missing key reads as 0.
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
