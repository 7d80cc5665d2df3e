/*
 * Deferred task that, when run, asks AppLauncher to show the info screen for the stored entry's
 * package, using the menu's context at that moment.
 */
package com.elvodex.swipeconflict.view;

import com.elvodex.swipeconflict.model.AppEntry;
import com.elvodex.swipeconflict.storage.AppLauncher;

class ShowAppInfoRunnable
    implements Runnable {
    final FloatingActionsMenu menu;
    final AppEntry item;

    ShowAppInfoRunnable(FloatingActionsMenu floatingactionsmenu, AppEntry appentry) {
        super();
        menu = floatingactionsmenu;
        item = appentry;
    }

    @Override
    public void run() {
        AppLauncher.showAppInfo(menu.getContext(), item.getPackageName());
    }
}
