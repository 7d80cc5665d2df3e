/*
 * Animator listener that sets both held views to INVISIBLE when the animation ends, so they stop
 * drawing but keep their layout space. The start, cancel and repeat callbacks do nothing.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

/**
 * 双视图隐藏监听器
 */
class DualHideListener implements Animator.AnimatorListener {
    final BlurEffectManager manager;
    final View view;
    final View view1;

    DualHideListener(BlurEffectManager manager, View view, View view1) {
        this.manager = manager;
        this.view = view;
        this.view1 = view1;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        view1.setVisibility(View.INVISIBLE);
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
