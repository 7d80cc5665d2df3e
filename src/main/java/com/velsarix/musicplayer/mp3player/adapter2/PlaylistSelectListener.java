/*
 * Callback that receives the id of the playlist picked from the list.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

public interface PlaylistSelectListener {
    void onPlaylistSelected(long id);
}
