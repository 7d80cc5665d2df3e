/*
 * Runs off the main thread to record app-open timing. It adds the whole hours since the previous
 * open to a running total, then logs an average and a maximum wait. After that it refreshes the
 * stored last-open time, the days since first use and the open count. The average divides by the
 * count as it stood before this open, because the count is incremented last.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;

/**
 * 时间等待任务
 */
class OpenAppTimeTask extends AsyncTask<Context, Void, Void> {
    @Override
    protected Void doInBackground(Context... context) {
        // If no stored time exists or it fails to parse, the current time is used, so this open
        // counts as a zero-hour wait.
        int lastTime;
        try {
            lastTime = Integer.parseInt(SwipePrefs.getString(context[0], "last_time"));
        } catch (Exception e) {
            lastTime = (int) (System.currentTimeMillis() / 1000);
        }
        // Whole hours since the last open, by integer division; e.g. a gap of 7,200 seconds gives
        // 2, while any gap under 3,600 seconds gives 0.
        int diffTime = (int) ((System.currentTimeMillis() / 1000 - lastTime) / 3600);
        SwipePrefs.setTimeWaitTotal(context[0], SwipePrefs.getTimeWaitTotal(context[0]) + diffTime);
        String timeWaitOpenApp = SwipePrefs.getString(context[0], "total_open_app");
        int timeWaitAvg;
        // With no earlier opens recorded, the average falls back to this single gap.
        if (timeWaitOpenApp.equals("") || Integer.parseInt(timeWaitOpenApp) <= 0) {
            timeWaitAvg = diffTime;
        } else {
            timeWaitAvg = (int) (SwipePrefs.getTimeWaitTotal(context[0]) / Integer.parseInt(timeWaitOpenApp));
        }
        Analytics.getInstance(context[0]).logEvent("time_wait_open_app_avg", "" + timeWaitAvg);
        if (diffTime > SwipePrefs.getTimeWaitMax(context[0])) {
            SwipePrefs.setTimeWaitMax(context[0], diffTime);
            Analytics.getInstance(context[0]).logEvent("time_wait_open_app_max", "" + diffTime);
        }
        long currentTime = System.currentTimeMillis() / 1000;
        Analytics.getInstance(context[0]).logEvent("last_time", "" + currentTime);
        SwipePrefs.setString(context[0], "last_time", "" + currentTime);
        // Whole days since first use, converted from milliseconds; diffTime is reused only after
        // the hour-based values have been stored.
        diffTime = (int) ((System.currentTimeMillis() - SwipePrefs.getFirstTimeUse(context[0])) / 1000 / 86400);
        Analytics.getInstance(context[0]).logEvent("time_use_app", "" + diffTime);
        SwipePrefs.setString(context[0], "time_use_app", "" + diffTime);
        timeWaitOpenApp = SwipePrefs.getString(context[0], "total_open_app");
        // The first recorded open starts the counter at 1.
        if (timeWaitOpenApp.equals("")) {
            SwipePrefs.setString(context[0], "total_open_app", "1");
        } else {
            SwipePrefs.setString(context[0], "total_open_app", "" + (Integer.parseInt(timeWaitOpenApp) + 1));
        }
        Analytics.getInstance(context[0]).logEvent("total_open_app", SwipePrefs.getString(context[0], "total_open_app"));
        return null;
    }
}
