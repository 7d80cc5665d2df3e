/*
 * On a tap, reports the entry at index to the menu's own listener. It then schedules, after
 * menu.animationDuration, a click if the entry's package is installed or an open otherwise.
 */
package com.elvodex.swipeconflict.view;

import android.view.View;

import com.elvodex.swipeconflict.model.AppEntry;

class IndexedItemClickListener
    implements android.view.View.OnClickListener {
    final int index;
    final FloatingActionsMenu menu;

    IndexedItemClickListener(FloatingActionsMenu floatingactionsmenu, int index) {
        super();
        menu = floatingactionsmenu;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Relies on menu.listener being set; the entry is read by index when the tap arrives.
        menu.listener.onItemSelected((AppEntry) menu.appItems.get(index));
        if (menu.isPackageInstalled((AppEntry) menu.appItems.get(index))) {
            menu.scheduleDelayedClick((AppEntry) menu.appItems.get(index), menu.animationDuration);
        } else {
            menu.scheduleDelayedOpen((AppEntry) menu.appItems.get(index), menu.animationDuration);
        }
    }
}
