package com.velsarix.musicplayer.mp3player.service;

import android.os.CountDownTimer;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;

/**
 * Fades the volume down through the shared array, then steps to the previous song.
 */
class FadeOutPreviousTimer extends CountDownTimer {
    final PlayMusicLocalService service;
    final float[] volume;

    FadeOutPreviousTimer(PlayMusicLocalService playmusiclocalservice, long l, long l1, float af[]) {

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
                // The position is one past the song that plays; the song before it is two back.
                // Past either end, the position wraps to the last shuffle slot; an empty order is
                // clamped to 0.
                service.shufflePosition -= 2;
                if(service.shufflePosition < 0 || service.shufflePosition == service.shuffleOrder.size())
                {
                    service.shufflePosition = -1 + service.shuffleOrder.size();
                    if(service.shufflePosition < 0)
                        service.shufflePosition = 0;
                }
                // With an empty order this get throws, and the failure is only logged.
                service.currentIndex = ((Integer) service.shuffleOrder.get(service.shufflePosition)).intValue();
                // Steps past it, as Next does, so that a Next plays the song that was left.
                service.shufflePosition++;
                if(service.currentIndex >= service.playlist.size())
                    service.currentIndex = -1 + service.playlist.size();
                service.playSong(((SongEntity)service.playlist.get(service.currentIndex)).getSongpath());
                return;
            }
            // Without shuffle, the first song wraps to the last.
            if(service.currentIndex > 0)
            {
                service.currentIndex--;
                service.playSong(((SongEntity)service.playlist.get(service.currentIndex)).getSongpath());
                return;
            } else
            {
                service.currentIndex = -1 + service.playlist.size();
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
        // Lowers the volume by 0.1 per tick; from 1.0, ten ticks reach 0.
        af[0] = af[0] - 0.1F;
        service.mediaPlayer.setVolume(volume[0], volume[0]);
    }
}
