/*
 * Handles transport commands sent to the media session. Pause and play report state codes 2 and 3,
 * which PlaybackStateCompat uses for paused and playing. They fade playback, post an EventBus
 * event and refresh the notification only when the player's state actually changes. Skip commands
 * only call the service's fade helpers.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class MediaSessionCallback extends MediaSessionCompat.Callback {
    final PlayMusicLocalService service;
    String tag;

    MediaSessionCallback(PlayMusicLocalService playmusiclocalservice) {
        super();
        service = playmusiclocalservice;
        tag = "MediaSession";
    }

    @Override
    public void onPause() {
        super.onPause();
        // The paused state is reported even when nothing is playing, but the fade, the event and
        // the notification happen only if the player was playing.
        service.updatePlaybackState(2);
        if(service.mediaPlayer.isPlaying()){
            service.fadeOutAndPause();
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_pause_song"));
            service.showNotification(service, "Pause");
        }
        Log.e(tag, "onPause: ");
    }

    @Override
    public void onPlay() {
        super.onPlay();
        // If audio focus is refused, play returns without activating the session or changing any
        // state.
        if(!service.requestAudioFocus())
            return;
        try{
            service.mediaSession.setActive(true);
            service.updatePlaybackState(3);
            service.showNotification(service, "Playing");
            // An already playing player gets the state and the notification refreshed without
            // being restarted or posting the play event.
            if(!service.mediaPlayer.isPlaying()){
                service.startWithFadeIn(false);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_play_song"));
            }
            Log.e(tag, "onPlay: ");
        }catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();
        // Skip-to-next only calls fadeInVolume; this callback changes no index itself.
        service.fadeInVolume();
        Log.e(tag, "onSkipToNext: ");
    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        // Skip-to-previous only calls fadeOutVolume; this callback changes no index itself.
        service.fadeOutVolume();
        Log.e(tag, "onSkipToPrevious: " );
    }

}
