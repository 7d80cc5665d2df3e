/*
 * Run after a delay following a playback UI update; it marks the AllSongFragment adapter as
 * playing only if the service is playing at that moment, and otherwise changes nothing.
 */
package com.velsarix.musicplayer.mp3player.library;

import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

class PlayingStateRunnable implements Runnable {
    final AllSongFragment fragment;
    PlayingStateRunnable(AllSongFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (PlayMusicLocalService.getInstance().isPlaying())
        {
            fragment.adapter.setPlaying(true);
        }
    }
}
