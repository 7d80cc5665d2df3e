/*
 * Animator listener that sets its view to GONE once the animation ends, removing it from layout;
 * ViewAnimator.fadeOutGone uses it after a full fade from opaque to transparent.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

/**
 * 淡出完成后设置为Gone的监听器
 */
final class GoneOnEndListener implements Animator.AnimatorListener {
    final View view;

    GoneOnEndListener(View view) {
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
