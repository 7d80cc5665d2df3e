package com.elvodex.swipeconflict.view;

import com.elvodex.swipeconflict.model.AppEntry;

/**
 * Receives the app picked in the app dialog.
 */
public interface ResultListener {

    void onResult(AppEntry appEntry);
}
