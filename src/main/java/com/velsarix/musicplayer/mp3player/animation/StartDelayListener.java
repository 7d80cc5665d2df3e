/*
 * Once the animator it listens to ends, starts a DelayedStartTask with this listener as its
 * argument; start, cancel and repeat events are ignored.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;

final class StartDelayListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        new DelayedStartTask(this).execute();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
