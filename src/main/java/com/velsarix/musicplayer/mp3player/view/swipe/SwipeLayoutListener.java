package com.velsarix.musicplayer.mp3player.view.swipe;

import com.elvodex.swipeconflict.model.AppEntry;
import com.elvodex.swipeconflict.view.SuggestionListener;

import java.util.ArrayList;

/**
 * Keeps the angle layout and the floating menu in step with suggestion changes. Collapse and expand
 * are ignored.
 */
class SwipeLayoutListener implements SuggestionListener {
    final SwipeLayout layout;

    SwipeLayoutListener(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onMenuCollapsed() {
    }

    @Override
    public void onItemSelected(AppEntry appEntry) {
        // A selection refreshes only the angle layout, not the floating menu.
        layout.angleLayout.refreshItems();
    }

    @Override
    public void onItemsUpdated(ArrayList<AppEntry> arrayList) {
        layout.angleLayout.refreshItems();
        layout.floatingMenu.reloadApps();
    }

    @Override
    public void onMenuExpanded() {
    }
}
