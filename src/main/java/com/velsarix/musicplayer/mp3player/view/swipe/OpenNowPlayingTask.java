package com.velsarix.musicplayer.mp3player.view.swipe;

import android.content.Intent;

import com.velsarix.musicplayer.mp3player.activity.MainActivity;
import com.velsarix.musicplayer.mp3player.common.SongCategory;

/**
 * Opens the app on a library list once the wheel has closed. The action is key
 * ("open_now_playing_local" or "open_now_playing_online"); the list to show goes in "tab_name",
 * which keeps MainActivity from expanding its now-playing panel instead.
 */
class OpenNowPlayingTask implements Runnable {
    final SwipeLayout layout;
    final String key;
    final SongCategory playlistType;

    OpenNowPlayingTask(SwipeLayout layout, String key, SongCategory playlistType) {
        this.layout = layout;
        this.key = key;
        this.playlistType = playlistType;
    }

    @Override
    public void run() {
        Intent intent = new Intent(layout.context, MainActivity.class);
        intent.setAction(key);
        intent.putExtra("tab_name", playlistType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        layout.context.startActivity(intent);
    }
}
