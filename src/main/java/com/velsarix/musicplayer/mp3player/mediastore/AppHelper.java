package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.api.FeedbackClient;
import com.velsarix.musicplayer.mp3player.view.dialog.RateAppCallback;

public class AppHelper {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * The swipe panel's Share button: offers the app's store page to a sharing app. Started from
     * the service, so the chooser opens in a new task.
     */
    public static void init(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.gd) + " " + STORE_PAGE + context.getPackageName());
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.gc));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * The store app's page of the package, or the web page when no store app is installed.
     */
    public static void openStorePage(Context context, String packageName) {
        try {
            openUri(context, Uri.parse("market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            openUri(context, Uri.parse(STORE_PAGE + packageName));
        }
    }

    public static void openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sends the text to the feedback server. With notify set, the callback runs once the server
     * has answered; without it the request is only fired.
     */
    public static void sendFeedback(Context context, String message, boolean notify, RateAppCallback callback) {
        FeedbackClient.create(context)
                .sendFeedback("user", "feedback", message, DeviceInfo.getAndroidId(context))
                .enqueue(new FeedbackCallback(notify ? callback : null));
    }
}
