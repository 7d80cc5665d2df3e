/*
 * Plays the tapped song from a song list. If the PlayMusicLocalService instance exists, its
 * playlist is replaced by the adapter's songs, a current-queue event is posted, and the tapped
 * index is played before optional shuffling. If it does not exist, the service is started and a
 * short toast is shown instead. In both cases the shared play counter in SwipePrefs is then
 * incremented and logged.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.content.Intent;
import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.greenrobot.eventbus.EventBus;

class SongClickListener implements View.OnClickListener {
    final SongViewHolder holder;
    final SongAdapter adapter;
    final View view;


    SongClickListener(SongViewHolder holder, SongAdapter adapter, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance(this.holder.adapter.context).sendEvent(this.holder.adapter.context, "Main Screen", "Singer Screen", "Click Play Song");

        MediaStoreHelper.disableViewTemporarily(this.holder.handler, this.view, 800);
        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        // On the null branch, this tap neither queues nor plays a song.
        if (service != null) {
            // Clearing first makes the queue match the adapter's list, so the tapped row's layout
            // position is also its queue index.
            service.getPlaylist().clear();
            service.getPlaylist().addAll(this.holder.adapter.songs);
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));
            service.setCurrentIndex(this.holder.getLayoutPosition());
            // Playback starts before the shuffle, so the tapped song is the one played.
            service.playSong(service.getPlaylist().get(service.getCurrentIndex()).getSongpath());
            if (AppPreferences.isShuffleEnabled(this.holder.adapter.context)) {
                service.shufflePlaylist();
            }
        } else {
            try {
                // Exceptions from starting the service or showing the toast are caught and printed
                // rather than thrown out of the click.
                this.holder.adapter.context.startService(new Intent(this.holder.adapter.context, PlayMusicLocalService.class));
                ToastUtils.showShortToast(this.holder.adapter.context, this.holder.adapter.context.getResources().getString(R.string.ch));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Count of songs played in the app
        String total_play_song = SwipePrefs.getString(this.holder.adapter.context, "total_play_song_in_app");
        // Runs after either branch, so the counter grows even when the service was missing. An
        // empty value is stored as "1"; otherwise "9" becomes "10", for example.
        if (total_play_song.equals("")) {
            SwipePrefs.setString(this.holder.adapter.context, "total_play_song_in_app", "1");
        } else {
            int total_play_song_int = Integer.parseInt(total_play_song);
            SwipePrefs.setString(this.holder.adapter.context, "total_play_song_in_app", "" + (total_play_song_int + 1));
        }
        Analytics.getInstance(this.holder.adapter.context).logEvent("total_play_song_in_app", SwipePrefs.getString(this.holder.adapter.context, "total_play_song_in_app"));
    }
}
