/*
 * Starts playback when a song row is tapped. The row is briefly disabled, the playback service's
 * playlist is replaced with the adapter's whole song list, and the tapped song's index is set and
 * played; if shuffle is enabled, it is applied afterwards. The finally block always logs an
 * analytics event and increments a play counter kept as a string preference, whatever happens
 * during playback setup.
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

class AllSongClickListener implements View.OnClickListener {
    final AllSongViewHolder holder;
    final AllSongAdapter adapter;
    final View itemView;

    AllSongClickListener(AllSongViewHolder holder, AllSongAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override public void onClick(View v) {
        MediaStoreHelper.disableViewTemporarily(holder.handler, itemView, 800);
        holder.equalizer.startBars();

        try {
            PlayMusicLocalService pms = PlayMusicLocalService.getInstance();
            // Replacing the whole playlist with adapter.songs keeps playlist indices equal to song
            // indices, which is what allows toSongIndex's result to serve as the current index
            // below.
            pms.getPlaylist().clear();
            pms.getPlaylist().addAll(adapter.songs);
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));
            // Example with adPosition 3: tapping layout position 5 sets index 4, which is the
            // fifth song.
            pms.setCurrentIndex(adapter.toSongIndex(holder.getLayoutPosition()));
            pms.playSong(pms.getPlaylist().get(pms.getCurrentIndex())
                    .getSongpath());
            if (AppPreferences.isShuffleEnabled(adapter.context)) {
                pms.shufflePlaylist();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            AnalyticsTracker.getInstance(adapter.context).sendEvent(adapter.context,
                    "Main Screen",
                    "Main Screen",
                    "Click Play Song");
            String totalSongsPlay = SwipePrefs.getString(adapter.context, "total_play_song_in_app");
            // An empty stored counter starts at "1"; otherwise the value is parsed and
            // incremented, so "41" becomes "42".
            if (totalSongsPlay.equals("")) {
                SwipePrefs.setString(adapter.context, "total_play_song_in_app", "1");
            } else {
                int i = Integer.parseInt(totalSongsPlay);
                i++;
                SwipePrefs.setString(adapter.context, "total_play_song_in_app", i + "");
            }
            Analytics.getInstance(adapter.context)
                    .logEvent("total_play_song_in_app",
                            SwipePrefs.getString(adapter.context, "total_play_song_in_app"));
        }
    }
}
