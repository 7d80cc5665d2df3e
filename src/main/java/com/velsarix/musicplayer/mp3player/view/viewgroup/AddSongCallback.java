/*
 * The two steps PlaylistAddTask runs: addSelectedSongs in its background step, then onAddComplete
 * once that step has finished.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

public interface AddSongCallback {
    void addSelectedSongs();

    void onAddComplete();
}
