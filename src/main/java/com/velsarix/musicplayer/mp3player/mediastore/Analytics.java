/*
 * Wraps one lazily created FirebaseAnalytics handle behind static entry points. reportStats hands
 * a context to AnalyticsTask on the shared thread pool, and that task reads stored counters and
 * sends them through the logEvent overloads. trackSwipeShown adds one to a counter in the
 * SwipeMusicPlayer preferences.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {
    private static Analytics instance;
    private FirebaseAnalytics analytics;

    private Analytics(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Synchronized so that two first calls at once still create only one instance. The context
     * from the first call is the one bound, and later contexts are ignored.
     */
    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics(context);
        }
        return instance;
    }

    public static void reportStats(Context context) {
        new AnalyticsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
    }

    /**
     * Counts one more opening of the swipe screen; SwipeStatsTask reports the count in buckets.
     */
    public static void trackSwipeShown(Context context) {
        context.getSharedPreferences("SwipeMusicPlayer", Context.MODE_PRIVATE).edit()
                .putInt("times_open_swipe", SwipePrefs.getTimesOpenSwipe(context) + 1).apply();
    }

    public void logEvent(String title) {
        analytics.logEvent(title, null);
    }

    public void logEvent(String title, Bundle bundle) {
        analytics.logEvent(title, bundle);
    }

    /**
     * Despite its name, this overload sets a user property to the given value instead of logging
     * an event.
     */
    public void logEvent(String title, String value) {
        analytics.setUserProperty(title, value);
    }
}
