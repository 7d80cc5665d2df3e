/*
 * Handles the back key for the rename dialog: logs an analytics event, dismisses the dialog and
 * consumes the key; other keys return false and get default handling.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class RenamePlaylistKeyListener implements DialogInterface.OnKeyListener {
    final RenamePlaylistDialog dialog;

    RenamePlaylistKeyListener(RenamePlaylistDialog dialog) {
        this.dialog = dialog;
    }

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AnalyticsTracker.getInstance(this.dialog.context).sendEvent(this.dialog.context, "Detail Playlist Screen", "Rename Playlist Dialog", "Click Back Bottom");
            dialogInterface.dismiss();
            // Returning true keeps the dialog's own back handling from running as well.
            return true;
        } else {
            return false;
        }
    }
}
