package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the view VISIBLE as its pop-in starts, so the growth from scale 0 can be seen.
 */
final class ViewPopInListener implements Animator.AnimatorListener {

    final View view;

    ViewPopInListener(View view) {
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
