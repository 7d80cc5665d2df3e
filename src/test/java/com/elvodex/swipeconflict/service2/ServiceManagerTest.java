/*
 * Checks, under Robolectric, how ServiceManager decides whether another app's swipe service is
 * running, and how ServiceSCL hands the swipe over to a partner app. The first test writes a data
 * file naming a partner and this app. It then swaps the shadow ActivityManager's running-service
 * list between this app's service and the partner's, and only the partner's entry makes
 * isAnyServiceRunning true. The second test starts this app's swipe service, then ServiceSCL with
 * hand-over extras, and reads the broadcasts it sent, in order.
 */
package com.elvodex.swipeconflict.service2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.elvodex.swipeconflict.service.ServiceSCL;
import com.elvodex.swipeconflict.storage.DataFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** Only one swipe runs among the partner apps of the data file. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    @Test
    public void onlyAPartnersSwipeServiceCountsAsRunning() {
        Context context = RuntimeEnvironment.getApplication();
        // No data file has been written yet in this test, so nothing counts as running.
        assertFalse(ServiceManager.getInstance().isAnyServiceRunning(context));

        // Each entry pairs a package ("pkn") with its swipe service class; the second entry is
        // this app itself.
        DataFileUtil.saveData("{\"data\":[{\"pkn\":\"com.partner\",\"service_name\":\"com.partner.SwipeService\"},"
                + "{\"pkn\":\"" + context.getPackageName() + "\",\"service_name\":\"own.SwipeService\"}]}");
        // The one running service is this app's own listed service, and the assert after shows it
        // isn't counted.
        runServices(context, new ComponentName(context.getPackageName(), "own.SwipeService"));
        assertFalse(ServiceManager.getInstance().isAnyServiceRunning(context));

        // setServices replaces the whole list, so now only the partner's service runs.
        runServices(context, new ComponentName("com.partner", "com.partner.SwipeService"));
        assertTrue(ServiceManager.getInstance().isAnyServiceRunning(context));
    }

    @Test
    public void handOverStopsOwnSwipeAndStartsThePartners() {
        // The hand-over starts from the swipe screen, so this app's swipe runs.
        Robolectric.buildService(com.velsarix.musicplayer.mp3player.service.SwipeService.class).create().startCommand(0, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceSCL.class)
                .putExtra(IntentKeys.fromAddressKey, IntentKeys.fromOtherActivityKey)
                .putExtra(IntentKeys.startPackageKey, "com.partner")
                .putExtra(IntentKeys.startReceiverPathKey, "com.partner.ReceverSCL");
        // ServiceSCL reads these extras on startCommand. The fromAddressKey value marks the call
        // as coming from another activity, and the package and receiver path name the app that
        // takes over.
        Robolectric.buildService(ServiceSCL.class, intent).create().startCommand(0, 1);

        // The shadow keeps broadcasts in send order, so index 0 is the first one sent.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The stop goes first and is aimed by package at this app, so its own swipe stops before
        // the partner is told to start.
        assertEquals(IntentKeys.stopServiceKey, sent.get(0).getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.get(0).getPackage());
        // The start is an explicit broadcast to the partner's receiver component.
        assertEquals(IntentKeys.startServiceKey, sent.get(1).getAction());
        assertEquals(new ComponentName("com.partner", "com.partner.ReceverSCL"), sent.get(1).getComponent());
    }

    /**
     * Makes service the single running-service entry the shadow ActivityManager reports, dropping
     * any entry set before.
     */
    private static void runServices(Context context, ComponentName service) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = service;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
    }
}
