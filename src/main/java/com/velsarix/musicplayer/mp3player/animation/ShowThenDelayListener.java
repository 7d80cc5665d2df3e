/*
 * Makes the animated view visible as its animator starts, so a fade-in from alpha 0 can be seen,
 * then starts a DelayTask once the animator ends; cancel and repeat are ignored.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

final class ShowThenDelayListener implements Animator.AnimatorListener {

    final View view;

    ShowThenDelayListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {

        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        new DelayTask(this).execute();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
