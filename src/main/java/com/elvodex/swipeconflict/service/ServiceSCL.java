package com.elvodex.swipeconflict.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.elvodex.swipeconflict.service2.IntentKeys;

/**
 * Hands the swipe over to a partner app: this app's receiver is told to stop its swipe, and the
 * partner's receiver, named by package and class in the extras, to start its own.
 */
public class ServiceSCL extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && IntentKeys.fromOtherActivityKey.equals(intent.getStringExtra(IntentKeys.fromAddressKey))) {
            sendBroadcast(new Intent(IntentKeys.stopServiceKey).setPackage(getPackageName()));
            Intent start = new Intent(IntentKeys.startServiceKey);
            start.setComponent(new ComponentName(intent.getStringExtra(IntentKeys.startPackageKey),
                    intent.getStringExtra(IntentKeys.startReceiverPathKey)));
            sendBroadcast(start);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
