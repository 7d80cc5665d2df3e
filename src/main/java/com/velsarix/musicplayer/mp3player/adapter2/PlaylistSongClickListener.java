/*
 * Starts playback of a playlist from the tapped song. The service's playlist is replaced by the
 * adapter's songs, and two EventBus events announce the recent-playlist and current-queue changes.
 * The tapped index is then played, and shuffle is applied afterwards if enabled. Finally a play
 * counter kept as text in SwipePrefs is incremented and logged.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.greenrobot.eventbus.EventBus;

class PlaylistSongClickListener implements View.OnClickListener {
    final PlaylistSongViewHolder holder;
    final PlaylistSongAdapter adapter;
    final View view;


    PlaylistSongClickListener(PlaylistSongViewHolder holder, PlaylistSongAdapter adapter, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance(holder.adapter.context).sendEvent(holder.adapter.context, "Detail Playlist Screen", "Detail Playlist Screen", "Click Play Song");

        MediaStoreHelper.disableViewTemporarily(holder.handler, view, 800);
        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        // Clearing before addAll makes the queue exactly the adapter's songs, so row positions
        // equal queue indexes for setCurrentIndex below.
        service.getPlaylist().clear();
        service.getPlaylist().addAll(holder.adapter.songs);
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_playlist_recent", holder.adapter.playlist.getId()));
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));
        // The index and playback are set before shuffling, so the song played is the one tapped,
        // not whatever lands at that index after a shuffle.
        service.setCurrentIndex(holder.getLayoutPosition());
        service.playSong(service.getPlaylist().get(service.getCurrentIndex()).getSongpath());
        if (AppPreferences.isShuffleEnabled(holder.adapter.context)) {
            service.shufflePlaylist();
        }

        // Count of songs played in the app
        String total_play_song = SwipePrefs.getString(holder.adapter.context, "total_play_song_in_app");
        // The counter is stored as text. An empty value starts it at "1"; otherwise it is parsed
        // and incremented, so "41" becomes "42". Any other non-numeric text would make parseInt
        // throw.
        if (total_play_song.equals("")) {
            SwipePrefs.setString(holder.adapter.context, "total_play_song_in_app", "1");
        } else {
            int total_play_song_int = Integer.parseInt(total_play_song);
            SwipePrefs.setString(holder.adapter.context, "total_play_song_in_app", "" + (total_play_song_int + 1));
        }
        Analytics.getInstance(holder.adapter.context).logEvent("total_play_song_in_app", SwipePrefs.getString(holder.adapter.context, "total_play_song_in_app"));
    }
}
