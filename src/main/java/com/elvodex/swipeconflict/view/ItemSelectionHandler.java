/*
 * Takes a pick from the app dialog and reports it to menu.listener. It then schedules a delayed
 * click or open, chosen by whether the package is installed, and closes the dialog with its hide
 * animation.
 */
package com.elvodex.swipeconflict.view;

import com.elvodex.swipeconflict.model.AppEntry;

class ItemSelectionHandler
    implements ResultListener {
    final FloatingActionsMenu menu;

    ItemSelectionHandler(FloatingActionsMenu floatingactionsmenu) {
        super();
        menu = floatingactionsmenu;
    }

    @Override
    public void onResult(AppEntry appentry) {
        menu.listener.onItemSelected(appentry);
        if (menu.isPackageInstalled(appentry)) {
            menu.scheduleDelayedClick(appentry, menu.animationDuration);
        } else {
            menu.scheduleDelayedOpen(appentry, menu.animationDuration);
        }
        menu.appDialog.dismissAnimated();
    }
}
