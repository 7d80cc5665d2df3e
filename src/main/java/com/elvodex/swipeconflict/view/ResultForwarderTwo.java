package com.elvodex.swipeconflict.view;

import com.elvodex.swipeconflict.adapter.OnItemClickListener;
import com.elvodex.swipeconflict.model.AppEntry;

/**
 * Hands a tap in the suggested apps grid to the dialog.
 */
class ResultForwarderTwo implements OnItemClickListener {
    final AllSuggestionsDialog dialog;

    ResultForwarderTwo(AllSuggestionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AppEntry appEntry) {
        dialog.onItemClick(appEntry);
    }
}
