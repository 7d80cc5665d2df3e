/*
 * Posts the recent-update command carrying a playlist id. If PlaylistFragment is registered when
 * run fires, its handler marks that playlist played and schedules a reload.
 */
package com.velsarix.musicplayer.mp3player.library;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class PlaylistRefreshRunnable implements Runnable {
    final PlaylistFragment fragment;
    final int playlistId;

    PlaylistRefreshRunnable(PlaylistFragment fragment, int playlistId) {
        this.fragment = fragment;
        this.playlistId = playlistId;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_playlist_recent",playlistId));
    }
}
