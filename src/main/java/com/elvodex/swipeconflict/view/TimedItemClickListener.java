/*
 * Tap handler that takes its listener and a long at construction. It selects the entry at index
 * through that listener, then asks the menu for a delayed click on an installed package or a
 * delayed open otherwise.
 */
package com.elvodex.swipeconflict.view;

import android.view.View;

import com.elvodex.swipeconflict.model.AppEntry;

class TimedItemClickListener
    implements android.view.View.OnClickListener {
    final FloatingActionsMenu menu;
    final int index;
    final SuggestionListener listener;
    final long itemId;

    TimedItemClickListener(FloatingActionsMenu floatingactionsmenu, SuggestionListener suggestionlistener, int index,
                           long itemId) {
        super();
        menu = floatingactionsmenu;
        listener = suggestionlistener;
        this.index = index;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        listener.onItemSelected((AppEntry) menu.appItems.get(index));
        if (menu.isPackageInstalled((AppEntry) menu.appItems.get(index))) {
            // itemId goes where the other item listeners pass menu.animationDuration; the index is
            // read at click time.
            menu.scheduleDelayedClick((AppEntry) menu.appItems.get(index), itemId);
        } else {
            menu.scheduleDelayedOpen((AppEntry) menu.appItems.get(index), itemId);
        }
    }
}
