/*
 * On click, passes the menu's app list to the listener given at construction rather than to
 * menu.listener, then shows the app dialog.
 */
package com.elvodex.swipeconflict.view;

import android.view.View;

class SelectAndCollapseClickListener
    implements android.view.View.OnClickListener {
    final FloatingActionsMenu menu;
    final SuggestionListener listener;

    SelectAndCollapseClickListener(FloatingActionsMenu floatingactionsmenu, SuggestionListener suggestionlistener) {
        super();
        menu = floatingactionsmenu;
        listener = suggestionlistener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemsUpdated(menu.appItems);
        menu.showAppDialog();
    }
}
