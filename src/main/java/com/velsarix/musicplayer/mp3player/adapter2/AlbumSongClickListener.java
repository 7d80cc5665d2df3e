/*
 * Plays a tapped album song. The album's full list replaces the service playlist, the tapped row
 * becomes the current index, and that song's path is played. If the playback service has no
 * instance yet, it is only started and no song is chosen on this tap. Every tap also sends an
 * analytics event and increments a play counter kept in preferences.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.content.Intent;
import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.greenrobot.eventbus.EventBus;

class AlbumSongClickListener implements View.OnClickListener {

    final AlbumSongViewHolder holder;
    final AlbumSongAdapter adapter;

    final View itemView;

    AlbumSongClickListener(AlbumSongViewHolder holder, AlbumSongAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;

        this.itemView = itemView;
    }


    public void onClick(final View v) {
        MediaStoreHelper.disableViewTemporarily(holder.handler, itemView, 800);
        AnalyticsTracker.getInstance(holder.adapter.context).sendEvent(
                holder.adapter.context
                , "Main Screen", "Album Screen", "Click Play Song");

        PlayMusicLocalService playMusicLocalService = PlayMusicLocalService.getInstance();

        if (playMusicLocalService != null) {

            // The playlist is refilled with the album's songs before the event is posted, so
            // subscribers that handle the event read the new list.
            playMusicLocalService.getPlaylist().clear();
            playMusicLocalService.getPlaylist().addAll(holder.adapter.songs);
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));

            // The layout position indexes the new playlist because it was filled from the
            // adapter's list in the same order. For example, tapping the third row sets index 2
            // and plays the album's third song.
            playMusicLocalService.setCurrentIndex(holder.getLayoutPosition());
            playMusicLocalService.playSong(playMusicLocalService.getPlaylist().
                    get(playMusicLocalService.getCurrentIndex()).getSongpath());
            // Shuffle is applied only after playSong has been called with the tapped song's path.
            if (AppPreferences.isShuffleEnabled(holder.adapter.context))
                playMusicLocalService.shufflePlaylist();

        } else {

            // The service is not running, so it is started, but this tap does not select or play a
            // song.
            Intent intent = new Intent(holder.adapter.context, PlayMusicLocalService.class);

            holder.adapter.context.startService(intent);

        }

        // count every song started from the app
        String totalsong = SwipePrefs.getString(holder.adapter.context, "total_play_song_in_app");
        // The counter is stored as a string. An empty value means nothing was counted yet, so it
        // becomes "1"; otherwise, for example, "4" becomes "5". A stored value that is not a
        // number makes parseInt throw.
        if (totalsong.equals(""))
            SwipePrefs.setString(holder.adapter.context, "total_play_song_in_app", "1");
        else
            SwipePrefs.setString(holder.adapter.context, "total_play_song_in_app", "" + (Integer.parseInt(totalsong) + 1));
        // The count just written is read back and logged as the event's value.
        Analytics.getInstance(holder.adapter.context).logEvent("total_play_song_in_app",SwipePrefs.getString(holder.adapter.context, "total_play_song_in_app"));


    }
}
