/*
 * Countdown that acts only when it finishes: it fades out one of the layout's two seek arcs over
 * 300 ms, the left one when the angle view's position state is 2 and the right one otherwise.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.os.CountDownTimer;

import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;

class AngleAutoTimer extends CountDownTimer {

    final SwipeLayout layout;

    AngleAutoTimer(SwipeLayout s, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        layout = s;
    }

    @Override
    public void onFinish() {
        ViewAnimator.fadeOutInvisible(layout.angleLayout.getAngleView().getPositionState() == 2 ? layout.leftSeekArc : layout.rightSeekArc, 300L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
