/*
 * Click handler for one menu slot: the entry stored at index goes to menu.listener.onItemSelected.
 * The menu then defers scheduleDelayedClick or scheduleDelayedOpen by menu.animationDuration,
 * depending on isPackageInstalled.
 */
package com.elvodex.swipeconflict.view;

import android.view.View;

import com.elvodex.swipeconflict.model.AppEntry;

class IndexedItemTapListener
    implements android.view.View.OnClickListener {
    final int index;
    final FloatingActionsMenu menu;

    IndexedItemTapListener(FloatingActionsMenu floatingactionsmenu, int index) {
        super();
        menu = floatingactionsmenu;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The index is not checked, so it must still fall within menu.appItems when the tap
        // arrives.
        menu.listener.onItemSelected((AppEntry) menu.appItems.get(index));
        if (menu.isPackageInstalled((AppEntry) menu.appItems.get(index))) {
            menu.scheduleDelayedClick((AppEntry) menu.appItems.get(index), menu.animationDuration);
        } else {
            menu.scheduleDelayedOpen((AppEntry) menu.appItems.get(index), menu.animationDuration);
        }
    }
}
