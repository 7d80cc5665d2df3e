/*
 * Ends the rating dialog's floating animation when the dialog is dismissed and clears the
 * reference, so a second dismiss does nothing.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.content.DialogInterface;

class RateAppDismissListener implements DialogInterface.OnDismissListener {
    final RateAppDialog dialog;

    RateAppDismissListener(RateAppDialog dialog) {
        this.dialog = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.animatorPlayer != null) {
            dialog.animatorPlayer.end();
            dialog.animatorPlayer = null;
        }

    }
}
