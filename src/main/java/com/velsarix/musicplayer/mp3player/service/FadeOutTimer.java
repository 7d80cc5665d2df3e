/*
 * Fades the volume out and pauses. Each tick sets both channels to remaining/300; onFinish forces
 * silence and then pauses the player.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.os.CountDownTimer;

class FadeOutTimer extends CountDownTimer {
    final PlayMusicLocalService service;

    FadeOutTimer(PlayMusicLocalService playmusiclocalservice, long l, long l1) {

        super(l, l1);
        service = playmusiclocalservice;
    }

    @Override
    public void onFinish() {
        service.mediaPlayer.setVolume(0.0F, 0.0F);
        service.mediaPlayer.pause();
    }

    @Override
    public void onTick(long l) {
        // For example, 150 ms remaining gives 0.5, and 30 ms gives 0.1.
        float f = l / 300.0F;
        service.mediaPlayer.setVolume(f, f);
    }
}
