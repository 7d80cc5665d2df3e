/*
 * Intercepts the back key for DeletePlaylistDialog so that an analytics event is logged before the
 * dialog is dismissed.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class DeletePlaylistKeyListener implements DialogInterface.OnKeyListener {
    final DeletePlaylistDialog dialog;

    DeletePlaylistKeyListener(DeletePlaylistDialog deletePlaylistDialog)
    {
        dialog = deletePlaylistDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {
        // 4 is KeyEvent.KEYCODE_BACK; returning true consumes the key, so dismiss() here closes
        // the dialog instead of the default cancel, and every other key goes to normal handling.
        if (keyCode == 4)
        {
			AnalyticsTracker
					.getInstance(
							dialog.context)
					.sendEvent(
							dialog.context,
							"Detail Playlist Screen",
							"Delete Playlist Dialog", "Click Back Bottom");
            dialogInterface.dismiss();
            return true;
        } else
        {
            return false;
        }
    }
}
