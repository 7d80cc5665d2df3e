package com.elvodex.swipeconflict.view;

import com.elvodex.swipeconflict.model.AppEntry;

import java.util.ArrayList;

/**
 * Interface definition for a callback to be invoked when a menu item is selected.
 */
public interface SuggestionListener {

    void onItemSelected(AppEntry item);

    /**
     * Receives the menu's full item list just before the app dialog opens.
     */
    void onItemsUpdated(ArrayList<AppEntry> items);

    void onMenuCollapsed();

    void onMenuExpanded();
}
