package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;

/**
 * When the rotation is ended or cancelled, the manager drops its player, so the next
 * startRotation builds a new one for the view it is given.
 */
class RotationEndListener implements Animator.AnimatorListener {
    final BlurEffectManager manager;

    RotationEndListener(BlurEffectManager manager) {
        this.manager = manager;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        manager.reset();
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
