/*
 * Plays the song at the playback service's current index and expands the now-playing panel,
 * posting a playlist-update event first.
 */
package com.velsarix.musicplayer.mp3player.activity;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * 播放当前歌曲Runnable
 * 播放当前选中的歌曲
 */
class PlayCurrentSongRunnable implements Runnable {
    final MainActivity activity;

    PlayCurrentSongRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PlayMusicLocalService playMusicService = PlayMusicLocalService.getInstance();
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity(
                    "com.velsarix.musicplayer.mp3player.on_update_current_playlist"));
            // The playlist entry at getCurrentIndex is cast to SongEntity and its path is passed
            // to playSong. Any exception here is caught and reported with a short toast, and the
            // panel stays as it was; examples are a null service instance, an index outside the
            // playlist or a failed cast.
            playMusicService.playSong(((SongEntity) playMusicService.getPlaylist()
                    .get(playMusicService.getCurrentIndex())).getSongpath());
            activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.ch));
        }
    }
}
