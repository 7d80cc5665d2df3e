/*
 * Hands FireBaseMessageService a data-only RemoteMessage built from a Bundle. Through the
 * NotificationManager shadow it then checks that exactly one notification was posted and that its
 * content intent opens StoreActivity.
 */
package com.velsarix.musicplayer.mp3player.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push message as Firebase hands it to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class FireBaseMessageServiceTest {

    @Test
    public void aDataOnlyMessagePostsANotificationThatOpensItsScreen() {
        Bundle push = new Bundle();
        push.putString("from", "/topics/all");
        // The "activity" value "store" is what the content intent's target is checked against at
        // the end.
        push.putString("activity", "store");
        // Built through Robolectric so the service's onCreate runs before the message arrives.
        Robolectric.buildService(FireBaseMessageService.class).create().get().onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // getSavedIntent reads the Intent wrapped in the PendingIntent, and the short class name
        // is relative to the app package.
        assertEquals(".activity.StoreActivity", shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getShortClassName());
    }
}
