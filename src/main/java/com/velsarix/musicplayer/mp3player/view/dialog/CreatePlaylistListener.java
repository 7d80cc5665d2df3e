/*
 * Callback through which CreatePlaylistDialog passes back its mode and the new playlist name.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

public interface CreatePlaylistListener {
    void onCreateResult(int mode, String name);
}
