/*
 * Runs off the main thread to log usage milestones. It stores the first-use time on the first run,
 * then picks the largest day bracket reached since then. That bracket, the first open and tutorial
 * completion are each logged once, with a stored flag set so they are not sent again. The swipe
 * setting and the current theme are logged on every run.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.NetworkUtil;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;

/**
 * 使用情况跟踪任务
 */
class UsageTrackingTask extends AsyncTask<Context, Void, Void> {
    @Override
    protected Void doInBackground(Context... context) {
        // -1 marks that no first-use time has been stored yet.
        if (SwipePrefs.getFirstTimeUse(context[0]) == -1) {
            SwipePrefs.setFirstTimeUse(context[0]);
            Analytics.getInstance(context[0]).logEvent("created_time", "" + SwipePrefs.getFirstTimeUse(context[0]) / 1000);
        }
        long elapsed = System.currentTimeMillis() - SwipePrefs.getFirstTimeUse(context[0]);
        String event;
        // Brackets are checked from largest down, so only the highest one reached is chosen; e.g.
        // 10 days elapsed (864,000,000 ms) is under the 14-day limit but passes 604,800,000,
        // giving use_7days.
        if (elapsed >= 7776000000L) {
            event = "use_90days";
        } else if (elapsed >= 2592000000L) {
            event = "use_30days";
        } else if (elapsed >= 1209600000L) {
            event = "use_14days";
        } else if (elapsed >= 604800000L) {
            event = "use_7days";
        } else if (elapsed >= 432000000L) {
            event = "use_5days";
        } else if (elapsed >= 259200000L) {
            event = "use_3days";
        } else if (elapsed >= 86400000L) {
            event = "use_1day";
        } else {
            event = "use_0day";
        }
        // The flag is set only after logging while online, so an offline run leaves it unset and
        // the event is tried again on a later run.
        if (!SwipePrefs.isFlagSet(context[0], event) && NetworkUtil.isOnline(context[0])) {
            Analytics.getInstance(context[0]).logEvent(event);
            SwipePrefs.setFlag(context[0], event);
        }
        if (!SwipePrefs.isFlagSet(context[0], "open_app") && NetworkUtil.isOnline(context[0])) {
            Analytics.getInstance(context[0]).logEvent("open_app");
            SwipePrefs.setFlag(context[0], "open_app");
        }
        if (AppPreferences.isAnimationTutorialShown(context[0]) && !SwipePrefs.isFlagSet(context[0], "tutorial_complete") && NetworkUtil.isOnline(context[0])) {
            Analytics.getInstance(context[0]).logEvent("tutorial_complete");
            SwipePrefs.setFlag(context[0], "tutorial_complete");
        }
        Analytics.getInstance(context[0]).logEvent("enable_swipe_status", "" + AppPreferences.isSwipeEnabled(context[0]));
        // If reading the current theme id hits a null, the theme manager is reset to its default
        // and the stored theme is set to a fixed id.
        try {
            Analytics.getInstance(context[0]).logEvent("curr_theme", ThemeManager.getInstance(context[0]).getCurrentTheme().getIdTheme());
        } catch (NullPointerException e) {
            e.printStackTrace();
            ThemeManager.getInstance(context[0]).resetToDefault();
            AppPreferences.setCurrentTheme(context[0], "00_0001");
        }
        return null;
    }
}
