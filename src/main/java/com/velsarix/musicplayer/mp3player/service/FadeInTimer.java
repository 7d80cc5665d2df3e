/*
 * Fades the player volume in over the timer's life. Each tick sets both channels to 1 -
 * remaining/300, and onFinish pins them at 1.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.os.CountDownTimer;

class FadeInTimer extends CountDownTimer {
    final PlayMusicLocalService service;

    FadeInTimer(PlayMusicLocalService playmusiclocalservice, long l, long l1) {

        super(l, l1);
        service = playmusiclocalservice;
    }

    @Override
    public void onFinish() {
        service.mediaPlayer.setVolume(1.0F, 1.0F);
    }

    @Override
    public void onTick(long l) {
        // For example, 150 ms remaining gives 1 - 0.5 = 0.5, and 30 ms gives 0.9.
        float f = 1.0F - l / 300.0F;
        service.mediaPlayer.setVolume(f, f);
    }
}
