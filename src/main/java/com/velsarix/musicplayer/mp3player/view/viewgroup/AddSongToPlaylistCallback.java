/*
 * Writes each checked song of an AddSongToPlaylistView into that view's playlist through
 * MediaStoreHelper, then closes the view. PlaylistAddTask calls addSelectedSongs in the background
 * and onAddComplete after it returns.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

class AddSongToPlaylistCallback implements AddSongCallback {
    AddSongToPlaylistCallback(AddSongToPlaylistView addSongToPlaylistView) {
        this.view = addSongToPlaylistView;
    }

    @Override
    public void addSelectedSongs() {
        // Unchecked songs are skipped. With nothing checked, nothing is written, but onAddComplete
        // still closes the view.
        for (SongEntity songEntity : this.view.songs) {
            if (songEntity.isChecked()) {
                MediaStoreHelper.addSongToPlaylist(this.view.context, this.view.playlist.getId(), songEntity.getIdSong());
            }
        }
    }

    @Override
    public void onAddComplete() {
        // The fade runs over 200 ms, and dismiss is called right after it starts.
        ViewAnimator.fadeOutInvisible(this.view.contentLayout, 200L);
        this.view.dismiss(this.view);
    }

    final AddSongToPlaylistView view;
}
