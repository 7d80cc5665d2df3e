/*
 * Animator listener that sets its view to GONE when the animation ends, so the view also gives up
 * its layout space; ViewAnimator attaches it to both value-list alpha animations.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

/**
 * 淡出完成后设置为GONE的动画监听器
 */
final class GoneAfterFadeListener implements Animator.AnimatorListener {
    final View view;

    GoneAfterFadeListener(View view) {
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
