/*
 * Starts playback of the tapped song and counts plays. It marks the adapter as started, calls
 * MediaStoreHelper.disableViewTemporarily on the ripple row with 800, and starts that row's bars.
 * It then points the service at the tapped position and plays that song's path, shuffling
 * afterwards when the preference is on. The play counter is kept as a string preference and logged
 * to analytics after each tap.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

class SongClickListener implements View.OnClickListener {

    final SongViewHolder holder;
    final SongAdapter adapter;

    SongClickListener(SongViewHolder holder, SongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.setPlaybackStarted(true);

        MediaStoreHelper.disableViewTemporarily(holder.handler, holder.rippleLayout, 800);

        holder.equalizerView.startBars();
        // getInstance is used without a null check, so the service must already exist when a row
        // is tapped.
        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        service.setCurrentIndex(holder.getLayoutPosition());
        // Guards a negative index: getLayoutPosition returns -1 (NO_POSITION) while a layout is
        // pending, and 0 then plays the first song.
        if (service.getCurrentIndex() < 0) {
            service.setCurrentIndex(0);
        }
        service.playSong(((SongEntity) service.getPlaylist().get(service.getCurrentIndex())).getSongpath());
        // Shuffling runs after playSong, so the chosen song starts before the order changes.
        if (AppPreferences.isShuffleEnabled(holder.adapter.context)) {
            service.shufflePlaylist();
        }

        String totalPlaySong = SwipePrefs.getString(holder.adapter.context, "total_play_song_in_app");
        // An empty string means no count yet, so it starts at "1"; otherwise the stored number is
        // parsed and raised, e.g. "4" becomes "5".
        if (totalPlaySong.equals("")) {
            SwipePrefs.setString(holder.adapter.context, "total_play_song_in_app", "1");
        } else {
            int total = Integer.parseInt(totalPlaySong);
            int updatedTotal = total + 1;
            SwipePrefs.setString(holder.adapter.context, "total_play_song_in_app", "" + updatedTotal);
        }
        Analytics.getInstance(holder.adapter.context).logEvent("total_play_song_in_app", SwipePrefs.getString(holder.adapter.context, "total_play_song_in_app"));
    }
}
