/*
 * Delayed task from scheduleAdLoad that calls the fragment's loadAdIfNeeded when it runs.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

class AdLoadRunnable implements Runnable {
    final NowPlayingFragment fragment;

    AdLoadRunnable(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadAdIfNeeded();
    }
}
