/*
 * Collects swipe usage statistics off the main thread, using the context passed as the first
 * parameter, keeping counters in SwipePrefs and logging them through Analytics. It buckets the
 * number of opens and the time since first use, and logs each bucket once while a network is
 * available. It then derives the hours since the last swipe to update the total, average and
 * maximum waits. Finally it records the days of use and increments the swipe count.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.content.Context;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.NetworkUtil;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;

/**
 *
 * Background task to collect and log Swipe Stats
 *
 */

class SwipeStatsTask extends AsyncTask<Context, Void, Void> {

    public static final String SWIPE_500_TIMES = "swipe_500_times";
    public static final String SWIPE_200_TIMES = "swipe_200_times";
    public static final String SWIPE_100_TIMES = "swipe_100_times";
    public static final String SWIPE_50_TIMES  = "swipe_50_times";
    public static final String SWIPE_20_TIMES  = "swipe_20_times";
    public static final String SWIPE_10_TIMES  = "swipe_10_times";
    public static final String SWIPE_UNDER_10  = "under_10_times";

    public static final String USE_90_DAYS      = "use_90days";
    public static final String USE_30_DAYS      = "use_30days";
    public static final String USE_14_DAYS      = "use_14days";
    public static final String USE_7_DAYS       = "use_7days";
    public static final String USE_5_DAYS       = "use_5days";
    public static final String USE_3_DAYS       = "use_3days";
    public static final String USE_1_DAY        = "use_1day";
    public static final String USE_0_DAY        = "use_0day";

    @Override
    protected Void doInBackground(Context... params) {

        // Let's find out how many times the Swipe feature was used
        String loggedEvent = SWIPE_UNDER_10;
        // The highest threshold reached wins: for example, 73 opens passes 50 but not 100 and
        // gives swipe_50_times, while 9 opens keeps under_10_times.
        long time = SwipePrefs.getTimesOpenSwipe(params[0]);
        if (time >= 500) {
            loggedEvent = SWIPE_500_TIMES;
        } else if (time >= 200) {
            loggedEvent = SWIPE_200_TIMES;
        } else if (time >= 100) {
            loggedEvent = SWIPE_100_TIMES;
        } else if (time >= 50) {
            loggedEvent = SWIPE_50_TIMES;
        } else if (time >= 20) {
            loggedEvent = SWIPE_20_TIMES;
        } else if (time >= 10) {
            loggedEvent = SWIPE_10_TIMES;
        }

        // Log each usage bucket once, while a network is available
        if (!SwipePrefs.isFlagSet(params[0], loggedEvent)) {
            // The flag is set only after a successful log, so when offline the same bucket is
            // tried again on a later run.
            if (NetworkUtil.isNetworkAvailable(params[0])) {
                Analytics.getInstance(params[0]).logEvent(loggedEvent);
                SwipePrefs.setFlag(params[0], loggedEvent);
            }
        }

        // Let's find out how long since the first use
        loggedEvent = USE_0_DAY;
        time = (long) System.currentTimeMillis() - SwipePrefs.getFirstTimeUse(params[0]);
        // Thresholds are days times 86400000 ms; for example, 10 days is 864000000 ms, which
        // reaches the 7-day 604800000 but not the 14-day value and gives use_7days.
        if (time >= 7776000000L) {
            loggedEvent = USE_90_DAYS;
        } else if (time >= 2592000000L) {
            loggedEvent = USE_30_DAYS;
        } else if (time >= 1209600000L) {
            loggedEvent = USE_14_DAYS;
        } else if (time >= 604800000L) {
            loggedEvent = USE_7_DAYS;
        } else if (time >= 432000000L) {
            loggedEvent = USE_5_DAYS;
        } else if (time >= 259200000L) {
            loggedEvent = USE_3_DAYS;
        } else if (time >= 86400000L) {
            loggedEvent = USE_1_DAY;
        }

        // Log each "how long used" bucket once, while a network is available
        if (!SwipePrefs.isFlagSet(params[0], loggedEvent)) {
            if (NetworkUtil.isNetworkAvailable(params[0])) {
                Analytics.getInstance(params[0]).logEvent(loggedEvent);
                SwipePrefs.setFlag(params[0], loggedEvent);
            }
        }

        // Let's get the hours waited since the last swipe
        int timeSwipe;
        try {
            timeSwipe = Integer.parseInt(SwipePrefs.getString(params[0], "last_time_swipe"));
        } catch (Exception e) {
            // A missing or unparsable timestamp falls back to now, which makes the wait 0 hours.
            timeSwipe = (int) (System.currentTimeMillis()/1000);
        }
        // The stored timestamp is in seconds; for example, a last swipe 9000 s ago gives 9000 /
        // 3600 = 2 hours after integer division.
        int timeWaitOpenSwipe = (int) ((System.currentTimeMillis()/1000 - timeSwipe) / 3600);
        // Total wait time
        SwipePrefs.setTimeWaitSwipeTotal(params[0], SwipePrefs.getTimeWaitSwipeTotal(params[0]) + timeWaitOpenSwipe);
        // Avg
        String timesSwipe = SwipePrefs.getString(params[0], TOTAL_TIME_SWIPE);
        int avgTimeWait;
        // The count is read before it is incremented below, so it excludes this open, while the
        // total already includes this wait; for example, a total of 30 over a count of 10 gives 3.
        // With no count yet, the current wait is used.
        if (timesSwipe.equals("") || Integer.parseInt(timesSwipe) <= 0) {
            avgTimeWait = timeWaitOpenSwipe;
        } else {
            avgTimeWait = (int) (SwipePrefs.getTimeWaitSwipeTotal(params[0]) / Integer.parseInt(timesSwipe));
        }

        // Log the average wait value.
        Analytics.getInstance(params[0]).logEvent(TIME_WAIT_SWIPE_AVG,
                avgTimeWait + "");

        // If the current wait value exceeds the max, store and log it.
        if (timeWaitOpenSwipe > SwipePrefs.getTimeWaitSwipeMax(params[0])) {
            // The maximum is stored and logged only when this wait strictly exceeds it.
            SwipePrefs.setTimeWaitSwipeMax(params[0], timeWaitOpenSwipe);

            Analytics.getInstance(params[0]).logEvent(TIME_WAIT_SWIPE_MAX,
                    timeWaitOpenSwipe + "");
        }

        // Set current time wait swipe
        long timeNow = System.currentTimeMillis() / 1000;
        // Written after the wait is computed, so the next run measures from this swipe.
        SwipePrefs.setString(params[0], "last_time_swipe", timeNow + "");

        // Calc days from first use app to time now
        int timeUseApp = (int) ((System.currentTimeMillis() - SwipePrefs.getFirstTimeUse(params[0])) / (24 * 3600 * 1000));
        // timeUseApp holds whole days since first use, truncated; for example, 36 hours gives 1.
        Analytics.getInstance(params[0]).logEvent(TIME_USE_APP, timeUseApp + "");

        SwipePrefs.setString(params[0], TIME_USE_APP, timeUseApp + "");

        // Set total swipe.
        String totalSwipe = SwipePrefs.getString(params[0], TOTAL_TIME_SWIPE);
        // An empty count starts at 1; otherwise it is parsed and incremented, and the stored value
        // is then logged.
        if (totalSwipe.equals("")) {
            SwipePrefs.setString(params[0], TOTAL_TIME_SWIPE, 1 + "");
        } else {
            SwipePrefs.setString(params[0], TOTAL_TIME_SWIPE, (Integer.parseInt(totalSwipe) + 1) + "");
        }
        Analytics.getInstance(params[0]).logEvent(TOTAL_TIME_SWIPE,  SwipePrefs.getString(params[0], TOTAL_TIME_SWIPE));

        return null;
    }

    /**
     * Used both as an analytics event name and as a SwipePrefs key.
     */
    public static final String TIME_USE_APP = "time_use_app";

    public static final String TOTAL_TIME_SWIPE = "total_swipe";

    public static final String TIME_WAIT_SWIPE_AVG = "time_wait_swipe_avg";

    public static final String TIME_WAIT_SWIPE_MAX = "time_wait_swipe_max";

}
