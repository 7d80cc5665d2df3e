/*
 * Sends a dismiss analytics event for an AddToPlaylistDialog, using the context field of the
 * dialog it was built for; initViews attaches it as that dialog's dismiss listener.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.content.DialogInterface;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class AddToPlaylistDismissListener implements DialogInterface.OnDismissListener {
    final AddToPlaylistDialog dialog;

    AddToPlaylistDismissListener(AddToPlaylistDialog addToPlaylistDialog)
    {
        dialog = addToPlaylistDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
		AnalyticsTracker
				.getInstance(dialog.context).sendEvent(dialog.context,
						"Now Playing Screen", "Playlist Dialog",
						"Dismiss Playlist Dialog");
    }
}
