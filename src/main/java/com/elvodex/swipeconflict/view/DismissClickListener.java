/*
 * On click, passes the menu's current app list to menu.listener, which must be set, and then shows
 * the app dialog.
 */
package com.elvodex.swipeconflict.view;

import android.view.View;

class DismissClickListener
    implements android.view.View.OnClickListener {
    final FloatingActionsMenu menu;

    DismissClickListener(FloatingActionsMenu floatingactionsmenu) {
        super();
        menu = floatingactionsmenu;
    }

    @Override
    public void onClick(View view) {
        menu.listener.onItemsUpdated(menu.appItems);
        menu.showAppDialog();
    }
}
