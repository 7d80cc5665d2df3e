/*
 * Starts the dialog's dismiss timer when the dialog becomes visible, so the countdown measures
 * display time, not construction time.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.content.DialogInterface;

class ThemeDownloadShowListener implements DialogInterface.OnShowListener {
    final ThemeDownloadDialog dialog;

    ThemeDownloadShowListener(ThemeDownloadDialog dialog) {
        this.dialog = dialog;
    }

    public void onShow(DialogInterface dialogInterface) {
        dialog.dismissTimer.start();
    }
}
