/*
 * Deferred task that starts ServiceSCL through an explicit intent that names the service class.
 */
package com.elvodex.swipeconflict.view;

import android.content.Intent;

import com.elvodex.swipeconflict.service.ServiceSCL;
import com.elvodex.swipeconflict.service2.IntentKeys;
import com.elvodex.swipeconflict.model.AppEntry;

class StartServiceRunnable implements Runnable {
    final FloatingActionsMenu menu;
    final AppEntry item;

    StartServiceRunnable(FloatingActionsMenu floatingactionsmenu, AppEntry appentry) {
        super();
        menu = floatingactionsmenu;
        item = appentry;
    }

    @Override
    public void run() {
        Intent intent = new Intent(menu.getContext(), ServiceSCL.class);
        // Three extras go with it: the origin key set to the other-activity marker, the entry's
        // package name and its receiver path, all read when the task runs.
        intent.putExtra(IntentKeys.fromAddressKey, IntentKeys.fromOtherActivityKey);
        intent.putExtra(IntentKeys.startPackageKey, item.getPackageName());
        intent.putExtra(IntentKeys.startReceiverPathKey, item.getPathReceiver());
        menu.getContext().startService(intent);
    }
}
