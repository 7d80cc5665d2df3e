/*
 * Chains animators: when the animator this listener is attached to finishes, it calls play on the
 * shared AnimatorPlayer it was given, and it ignores start, cancel and repeat events.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;

import com.velsarix.musicplayer.mp3player.rating.AnimatorPlayer;

final class AnimatorChainListener implements Animator.AnimatorListener {

    final AnimatorPlayer chain;

    AnimatorChainListener(AnimatorPlayer chain) {
        this.chain = chain;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        chain.play();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
