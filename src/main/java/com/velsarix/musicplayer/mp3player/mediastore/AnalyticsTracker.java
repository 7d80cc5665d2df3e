package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.os.Bundle;

/**
 * Screen and click events, reported through the Analytics wrapper. The category names the event
 * ("Main Screen" becomes "Main_Screen"); the screen part, the action and the label travel as its
 * parameters.
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void sendEvent(Context context, String category, String screen, String action) {
        sendEventWithLabel(context, category, screen, action, null);
    }

    public void sendEventWithLabel(Context context, String category, String screen, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", screen);
        bundle.putString("action", action);
        if (label != null) {
            bundle.putString("label", label);
        }
        Analytics.getInstance(context).logEvent(category.trim().replace(' ', '_'), bundle);
    }

    public void logEvent(Context context, String category, String screen, String action) {
        sendEvent(context, category, screen, action);
    }

    public void logEventWithValue(Context context, String category, String screen, String action, String value) {
        sendEventWithLabel(context, category, screen, action, value);
    }

    /**
     * A function event, e.g. ("Purchase", "Select Theme", theme title): the function names both
     * the event and its screen.
     */
    public void sendFunctionEvent(Context context, String function, String action, String label) {
        sendEventWithLabel(context, function, function, action, label);
    }
}
