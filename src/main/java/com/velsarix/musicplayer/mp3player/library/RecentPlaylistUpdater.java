/*
 * Runnable that, when run, posts an on_update_playlist_recent command carrying its stored position
 * on the default EventBus.
 */
package com.velsarix.musicplayer.mp3player.library;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class RecentPlaylistUpdater implements Runnable {
    final PlaylistFragment fragment;
    final int position;
    RecentPlaylistUpdater(PlaylistFragment fragment, int position)
    {
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public void run() {
        // The position is fixed when the runnable is built, so a delayed run sends that value
        // rather than a later one.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_playlist_recent", position));
    }
}
