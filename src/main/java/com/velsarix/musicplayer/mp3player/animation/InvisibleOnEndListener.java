/*
 * Animator listener that sets its view to INVISIBLE when the animation ends, so it is hidden but
 * still occupies layout space; ViewAnimator.fadeOutInvisible attaches it after fading.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

/**
 * 结束时设置为不可见的动画监听器
 */
final class InvisibleOnEndListener implements Animator.AnimatorListener {

    final View view;

    InvisibleOnEndListener(View view) {
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
