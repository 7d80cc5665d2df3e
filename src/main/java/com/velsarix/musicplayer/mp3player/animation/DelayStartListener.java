/*
 * Once the animator it listens to ends, starts a SecondDelayTask that waits 300 ms on a worker
 * thread; the other animator events are ignored.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;

final class DelayStartListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        new SecondDelayTask(this).execute();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
