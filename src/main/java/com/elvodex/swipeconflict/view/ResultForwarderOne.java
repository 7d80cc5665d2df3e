package com.elvodex.swipeconflict.view;

import com.elvodex.swipeconflict.adapter.OnItemClickListener;
import com.elvodex.swipeconflict.model.AppEntry;

/**
 * Hands a tap in the installed apps grid to the dialog.
 */
class ResultForwarderOne implements OnItemClickListener {
    final AllSuggestionsDialog dialog;

    ResultForwarderOne(AllSuggestionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AppEntry appEntry) {
        dialog.onItemClick(appEntry);
    }
}
