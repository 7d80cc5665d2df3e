/*
 * Handles Firebase Cloud Messaging messages: for those with a data payload it posts a notification
 * that opens MainActivity or StoreActivity, depending on the payload's activity value.
 * onMessageReceived takes the title and body from the notification payload, passes them to
 * showNotification with a time-based id, then logs the notification body and the current
 * instance-ID token. showNotification posts nothing unless activity is "main" or "store".
 */
package com.velsarix.musicplayer.mp3player.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.activity.MainActivity;
import com.velsarix.musicplayer.mp3player.activity.StoreActivity;

import java.util.Map;

public class FireBaseMessageService extends FirebaseMessagingService {
    private static final String TAG = "FireBaseMessageService";

    public FireBaseMessageService() {
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message that has only a notification payload posts nothing here; its body is just
        // logged below.
        Log.e(TAG, "onCreate: Start service Firebase notify");
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            Map<String, String> data = remoteMessage.getData();
            String activity = data.get("activity");
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // Title and body stay null when the message carries data but no notification part.
            String title = notification != null ? notification.getTitle() : null;
            String body = notification != null ? notification.getBody() : null;
            // The int cast of the time in milliseconds usually gives each message a new
            // notification id, so later notifications do not replace earlier ones.
            int id = (int) System.currentTimeMillis();
            showNotification(activity, title, body, id);
            logScheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // The token is fetched and logged on every received message.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
    }

    private void showNotification(String activityString, String title, String message, int id) {
        Intent activity = null;
        // Calling equals on the literal handles a missing activity key, which leaves activity null
        // and returns below.
        if ("main".equals(activityString)) {
            activity = new Intent(this, MainActivity.class);
        } else if ("store".equals(activityString)) {
            activity = new Intent(this, StoreActivity.class);
        }
        if (activity == null) {
            return;
        }

        // CLEAR_TOP brings an existing instance of the target to the front instead of stacking
        // another. NEW_TASK is needed to start an activity from a service.
        activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // All these PendingIntents use request code 0, and FLAG_ONE_SHOT lets each be sent only
        // once.
        PendingIntent resultIntent = PendingIntent.getActivity(this, 0, activity, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_notify)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic192))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setColor(getResources().getColor(R.color.ap))
                .setSound(defaultSoundUri)
                .setContentIntent(resultIntent);
        // Set Vibrate, Sound and Light
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        // Fire the notification
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Posting with the per-message id from onMessageReceived keeps earlier notifications in
        // place.
        mNotifyMgr.notify(id, mBuilder.build());
    }

    /**
     * Only writes a fixed log line; no job is scheduled.
     */
    private void logScheduleJob() {
        Log.e(TAG, "scheduleJob: notyfi =))");
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
