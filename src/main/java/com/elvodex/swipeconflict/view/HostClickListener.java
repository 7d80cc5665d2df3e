package com.elvodex.swipeconflict.view;

import android.view.View;

/**
 * A tap on the dialog's content outside the app grids cancels it.
 */
class HostClickListener implements View.OnClickListener {
    final AllSuggestionsDialog dialog;

    HostClickListener(AllSuggestionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
