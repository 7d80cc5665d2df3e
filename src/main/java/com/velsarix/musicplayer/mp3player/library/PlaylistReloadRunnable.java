/*
 * Delayed step that rebuilds a PlaylistFragment's list, running on the Looper of the Handler that
 * scheduled it.
 */
package com.velsarix.musicplayer.mp3player.library;

class PlaylistReloadRunnable implements Runnable {
    final PlaylistFragment fragment;

    PlaylistReloadRunnable(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshPlaylists();
    }
}
