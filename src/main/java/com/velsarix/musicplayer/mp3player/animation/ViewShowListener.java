package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the view VISIBLE as its fade, slide or pop in starts, so a view left hidden by an earlier
 * hide animation can be seen coming in.
 */
final class ViewShowListener implements Animator.AnimatorListener {

    final View view;

    ViewShowListener(View view) {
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
