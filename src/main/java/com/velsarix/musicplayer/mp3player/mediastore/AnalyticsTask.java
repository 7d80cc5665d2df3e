/*
 * Reads usage figures from the SwipeMusicPlayer preferences on a background thread and sends each
 * one to Analytics as a string user property. It does anything only when NetworkUtil reports the
 * device online; otherwise nothing is read or written. Most counters that were never stored are
 * written back as "0" before they are reported, so later reads see a number. Only the first
 * context passed is used.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.user.ThemeManager;

class AnalyticsTask extends AsyncTask<Context, Void, Void> {

    @Override
    protected Void doInBackground(Context... contexts) {
        collectStats(contexts);
        return null;
    }

    /**
     * Runs from doInBackground, so every preference read and every Firebase call happens off the
     * main thread. It always returns null.
     */
    protected Void collectStats(Context... contexts) {
        boolean admin = NetworkUtil.isOnline(contexts[0]);
        if (admin) {
            // SwipePrefs.getString yields "" for an absent key, and that is the only case treated
            // as unset here. The default is stored so the next run reads "0".
            String changThemeCount = SwipePrefs.getString(contexts[0], "change_theme_count");
            if (changThemeCount.equals("")) {
                changThemeCount = "0";
                SwipePrefs.setString(contexts[0], "change_theme_count", "0");
            }
            Analytics.getInstance(contexts[0]).logEvent("change_theme_count", changThemeCount);
            Analytics.getInstance(contexts[0]).logEvent("curr_theme",
                    ThemeManager.getInstance(contexts[0]).getCurrentTheme().getIdTheme());
            Analytics.getInstance(contexts[0]).logEvent("enable_swipe_status", AppPreferences.isSwipeEnabled(contexts[0]) + "");
            // Time in seconds since the epoch. The same value is reported and stored as last_time,
            // so the stored value marks the latest report.
            long timeNow = System.currentTimeMillis() / 1000;
            Analytics.getInstance(contexts[0]).logEvent("last_time", timeNow + "");
            SwipePrefs.setString(contexts[0], "last_time", timeNow + "");
            // The list defaults to "0001" when never set, so the count is at least 1. For example,
            // "0001,0003" splits into 2 entries and "2" is reported.
            String listThemeChanged = SwipePrefs.getThemeIsSetted(contexts[0]);
            String[] arrTheme = listThemeChanged.split(",");
            Analytics.getInstance(contexts[0]).logEvent("num_of_theme_changed", arrTheme.length + "");

            String purchaseCount = SwipePrefs.getString(contexts[0], "purchase_count");
            if (purchaseCount.equals("")) {
                purchaseCount = "0";
                SwipePrefs.setString(contexts[0], "purchase_count", "0");
            }
            Analytics.getInstance(contexts[0]).logEvent("purchase_count", purchaseCount);

            String purchaseValue = SwipePrefs.getString(contexts[0], "purchase_value");
            if (purchaseValue.equals("")) {
                purchaseValue = "0";
                SwipePrefs.setString(contexts[0], "purchase_value", "0");
            }
            Analytics.getInstance(contexts[0]).logEvent("purchase_value", purchaseValue);

            String timeUseApp = SwipePrefs.getString(contexts[0], "time_use_app");
            if (timeUseApp.equals("")) {
                timeUseApp = "0";
                SwipePrefs.setString(contexts[0], "time_use_app", "0");
            }
            Analytics.getInstance(contexts[0]).logEvent("time_use_app", timeUseApp);

            // Read without storing a default, because here it only serves as the divisor. It is
            // read again, and given a default, further down before it is reported.
            String totalOpenApp = SwipePrefs.getString(contexts[0], "total_open_app");

            String timeWaitOpenAppAvg;
            // A missing or non-positive count reports "0" and avoids dividing by zero. Otherwise
            // integer division truncates: a stored total of 2500 over 3 opens reports 833.
            if (totalOpenApp.equals("") || Integer.parseInt(totalOpenApp) <= 0) {
                timeWaitOpenAppAvg = "0";
            } else {
                timeWaitOpenAppAvg = SwipePrefs.getTimeWaitTotal(contexts[0]) / Integer.parseInt(totalOpenApp) + "";
            }
            Analytics.getInstance(contexts[0]).logEvent("time_wait_open_app_avg", timeWaitOpenAppAvg);

            String timeWaitOpenAppMax = SwipePrefs.getTimeWaitMax(contexts[0]) + "";
            Analytics.getInstance(contexts[0]).logEvent("time_wait_open_app_max", timeWaitOpenAppMax);

            String totalSwipe = SwipePrefs.getString(contexts[0], "total_swipe");

            String timeWaitSwipeAvg;
            // The same guard applies to swipes. For example, a swipe wait total of 100 over 7
            // swipes reports 14.
            if (totalSwipe.equals("") || Integer.parseInt(totalSwipe) <= 0) {
                timeWaitSwipeAvg = "0";
            } else {
                timeWaitSwipeAvg = SwipePrefs.getTimeWaitSwipeTotal(contexts[0]) / Integer.parseInt(totalSwipe) + "";
            }
            Analytics.getInstance(contexts[0]).logEvent("time_wait_swipe_avg", timeWaitSwipeAvg);

            String timeWaitSwipeMax = SwipePrefs.getTimeWaitSwipeMax(contexts[0]) + "";
            Analytics.getInstance(contexts[0]).logEvent("time_wait_swipe_max", timeWaitSwipeMax);

            // Read again after the average so that a key still absent gets "0" stored and
            // reported.
            totalOpenApp = SwipePrefs.getString(contexts[0], "total_open_app");
            if (totalOpenApp.equals("")) {
                totalOpenApp = "0";
                SwipePrefs.setString(contexts[0], "total_open_app", "0");
            }
            Analytics.getInstance(contexts[0]).logEvent("total_open_app", totalOpenApp);

            String totalPlaySongInApp = SwipePrefs.getString(contexts[0], "total_play_song_in_app");
            if (totalPlaySongInApp.equals("")) {
                totalPlaySongInApp = "0";
                SwipePrefs.setString(contexts[0], "total_play_song_in_app", "0");
            }
            Analytics.getInstance(contexts[0]).logEvent("total_play_song_in_app", totalPlaySongInApp);

            String totalPlaySongInSwipe = SwipePrefs.getString(contexts[0], "total_play_song_in_swipe");
            if (totalPlaySongInSwipe.equals("")) {
                totalPlaySongInSwipe = "0";
                SwipePrefs.setString(contexts[0], "total_play_song_in_swipe", "0");
            }
            Analytics.getInstance(contexts[0]).logEvent("total_play_song_in_swipe", totalPlaySongInSwipe);

            // Second read of total_swipe; this one stores the "0" default.
            String totalSwipe2 = SwipePrefs.getString(contexts[0], "total_swipe");
            if (totalSwipe2.equals("")) {
                totalSwipe2 = "0";
                SwipePrefs.setString(contexts[0], "total_swipe", "0");
            }
            Analytics.getInstance(contexts[0]).logEvent("total_swipe", totalSwipe2);

            // On a first report the current time in seconds is stored as the swipe time, so the
            // value sent is never empty.
            String last_time_swipe = SwipePrefs.getString(contexts[0], "last_time_swipe");
            if (last_time_swipe.equals("")) {
                timeNow = System.currentTimeMillis() / 1000;
                last_time_swipe = timeNow + "";
                SwipePrefs.setString(contexts[0], "last_time_swipe", last_time_swipe);
            }
            Analytics.getInstance(contexts[0]).logEvent("last_time_swipe", last_time_swipe);

            // These two fall back to "visible" and "visualizer" inside SwipePrefs when unset, and
            // nothing is written back.
            String swipeType = SwipePrefs.getSwipeType(contexts[0]);
            Analytics.getInstance(contexts[0]).logEvent("swipe_type", swipeType);

            String effectType = SwipePrefs.getEffectType(contexts[0]);
            Analytics.getInstance(contexts[0]).logEvent("effect_type", effectType);
        }

        return null;
    }
}
