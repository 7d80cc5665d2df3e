package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the view VISIBLE as it starts to slide in; it ends in place at full alpha.
 */
final class SlideInEndListener implements Animator.AnimatorListener {

    final View view;

    SlideInEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
