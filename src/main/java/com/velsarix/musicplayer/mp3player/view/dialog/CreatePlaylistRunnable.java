/*
 * Runs after AddToPlaylistDialog has created a playlist: it adds the dialog's song to that
 * playlist, shows a toast, logs an analytics event and posts an EventBus event carrying the
 * playlist name.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CreatePlaylistRunnable implements Runnable {
    final AddToPlaylistDialog dialog;
    final String name;

    CreatePlaylistRunnable(AddToPlaylistDialog addToPlaylistDialog, String playlistName)
    {
        dialog = addToPlaylistDialog;
        name = playlistName;
    }

    @Override
    public void run()
    {
        // The playlist id is looked up by name at run time, because onCreateResult only receives
        // the name; the song id comes from the dialog's field.
        MediaStoreHelper.addSongToPlaylist(dialog.context, MediaStoreHelper.getPlaylistIdByName(dialog.context.getContentResolver(), name), dialog.songId);
        ToastUtils.showShortToast(dialog.context, (new StringBuilder()).append(dialog.context.getString(R.string.hh)).append(" ").append(name).toString());
		AnalyticsTracker.getInstance(dialog.context)
        .sendEventWithLabel(dialog.context, "Now Playing Screen", "Playlist Dialog", "Create New Playlist", name);
		EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_create_playlist_suscess", name));
    }
}
