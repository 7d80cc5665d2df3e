/*
 * Static getters and setters over the private SwipeMusicPlayer preferences file, which Analytics
 * and AnalyticsTask also read and write. Each call fetches the preferences again, and each setter
 * commits with apply, so a write shows in memory at once and reaches disk later. Strings default
 * to "" unless a method gives its own default, and the long counters default to 0. The theme
 * history is kept as one comma-separated string.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;

public class SwipePrefs {
    /**
     * Only ever stores true; isFlagSet reads false for any key never flagged.
     */
    public static void setFlag(Context context, final String flag) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(flag, true);
        editor.apply();
    }

    public static void setString(Context context, final String flag, final String value) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(flag, value);
        editor.apply();
    }

    public static boolean isFlagSet(Context context, final String flag) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        return prefs.getBoolean(flag, false);
    }

    /**
     * Returns "" for an absent key, and AnalyticsTask relies on that to spot unset counters. A key
     * stored with another type makes getString throw ClassCastException.
     */
    public static String getString(Context context, final String flag) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        return prefs.getString(flag, "");
    }

    /**
     * A value of -1 means setFirstTimeUse has never run. The stored value is in milliseconds,
     * unlike the seconds AnalyticsTask stores.
     */
    public static long getFirstTimeUse(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        return prefs.getLong("first_time_use_app", -1);
    }

    public static void setFirstTimeUse(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Each call overwrites the stored value, so the earliest time is kept only if callers
        // check getFirstTimeUse for -1 first.
        editor.putLong("first_time_use_app", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Running sum of open waits; AnalyticsTask divides it by total_open_app to report an average.
     */
    public static long getTimeWaitTotal(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        return prefs.getLong("time_wait_total", 0);
    }

    /**
     * Replaces the total. Adding to it is left to the caller, through getTimeWaitTotal.
     */
    public static void setTimeWaitTotal(Context context, long timeWaitTotal) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("time_wait_total", timeWaitTotal);
        editor.apply();
    }

    /**
     * AnalyticsTask divides this by total_swipe to report the average swipe wait.
     */
    public static long getTimeWaitSwipeTotal(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        return prefs.getLong("time_wait_swipe_total", 0);
    }

    public static void setTimeWaitSwipeTotal(Context context, long timeWaitTotal) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("time_wait_swipe_total", timeWaitTotal);
        editor.apply();
    }

    /**
     * The setters write whatever they are given, so the caller must compare a new wait against
     * this maximum.
     */
    public static long getTimeWaitMax(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        return prefs.getLong("time_wait_max", 0);
    }

    public static void setTimeWaitMax(Context context, long timeWaitMax) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("time_wait_max", timeWaitMax);
        editor.apply();
    }

    public static long getTimeWaitSwipeMax(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        return prefs.getLong("time_wait_swipe_max", 0);
    }

    public static void setTimeWaitSwipeMax(Context context, long timeWaitSwipeMax) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("time_wait_swipe_max", timeWaitSwipeMax);
        editor.apply();
    }

    /**
     * Defaults to "0001", so the list is never empty, and that default stays its only entry until
     * a value is stored.
     */
    public static String getThemeIsSetted(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        return prefs.getString("theme_is_setted", "0001");
    }

    /**
     * Appends theme to the stored list and keeps duplicates, so "0001" plus "0003" becomes
     * "0001,0003". Joining starts from null so the result has no leading comma.
     */
    public static void addThemeSetted(Context context, String theme) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        ArrayList<String> listTheme = new ArrayList<>();
        String[] arrTheme = getThemeIsSetted(context).split(",");
        Collections.addAll(listTheme, arrTheme);
        listTheme.add(theme);
        String themeIsSetted = null;
        for (String s : listTheme) {
            themeIsSetted = themeIsSetted == null ? s : themeIsSetted + "," + s;
        }
        editor.putString("theme_is_setted", themeIsSetted);
        editor.apply();
    }

    /**
     * Analytics.trackSwipeShown writes this key as its current value plus one.
     */
    public static int getTimesOpenSwipe(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        return prefs.getInt("times_open_swipe", 0);
    }

    /**
     * Falls back to "visible" when unset, and AnalyticsTask reports the value as it is.
     */
    public static String getSwipeType(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        return prefs.getString("swipe_type", "visible");
    }

    public static void setSwipeType(Context context, String swipeType) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("swipe_type", swipeType);
        editor.apply();
    }

    /**
     * Falls back to "visualizer"; no method in this class writes effect_type.
     */
    public static String getEffectType(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SwipeMusicPlayer",
                Context.MODE_PRIVATE);
        return prefs.getString("effect_type", "visualizer");
    }
}
