/*
 * Fades the volume out and then plays the next song. Each tick lowers volume[0] by 0.1 and applies
 * it. onFinish picks the next track from the shuffle order or from the playlist and calls
 * playSong. Any exception, such as an empty playlist, is printed and nothing plays.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.os.CountDownTimer;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;

class FadeOutNextTimer extends CountDownTimer {
    final PlayMusicLocalService service;
    /**
     * This array is shared with whoever made the timer, so every tick lowers that caller's value
     * too; from 1.0 it goes 0.9, 0.8 and so on.
     */
    final float[] volume;

    FadeOutNextTimer(PlayMusicLocalService playmusiclocalservice, long l, long l1, float af[]) {
        super(l, l1);
        service = playmusiclocalservice;
        volume = af;
    }

    @Override
    public void onFinish() {
        try
        {
            if(AppPreferences.isShuffleEnabled(service))
            {
                // The position wraps to the first shuffle slot when it has reached the end or is
                // negative; with an order of 5 entries, position 5 becomes 0.
                if(service.shufflePosition == service.shuffleOrder.size() || service.shufflePosition < 0)
                    service.shufflePosition = 0;
                service.currentIndex = ((Integer) service.shuffleOrder.get(service.shufflePosition)).intValue();
                // The position is left one past the song now playing.
                service.shufflePosition++;
                // A shuffle entry past the end of the playlist is clamped to its last index.
                if(service.currentIndex >= service.playlist.size())
                    service.currentIndex = -1 + service.playlist.size();
                service.playSong(((SongEntity)service.playlist.get(service.currentIndex)).getSongpath());
                return;
            }
            // The index moves forward by one and wraps at the end; with 4 songs, index 3 goes back
            // to 0.
            if(service.currentIndex < -1 + service.playlist.size())
            {
                service.currentIndex = 1 + service.currentIndex;
                service.playSong(((SongEntity)service.playlist.get(service.currentIndex)).getSongpath());
                return;
            } else
            {
                service.currentIndex = 0;
                service.playSong(((SongEntity)service.playlist.get(service.currentIndex)).getSongpath());
                return;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public void onTick(long l) {
        float af[] = volume;
        af[0] = af[0] - 0.1F;
        service.mediaPlayer.setVolume(volume[0], volume[0]);
    }
}
