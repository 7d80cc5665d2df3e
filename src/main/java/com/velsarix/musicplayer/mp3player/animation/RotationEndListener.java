package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;

/**
 * When the endless rotation is ended (through getAnimatorPlayer), the manager drops its player,
 * so the next startRotation builds a new one on the view it is given.
 */
final class RotationEndListener implements Animator.AnimatorListener {

    final BlurEffectManager manager;

    RotationEndListener(BlurEffectManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        manager.reset();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
