package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Shows both views as they start to slide in; the counterpart of DualHideListener.
 */
class ViewPairEndListener implements Animator.AnimatorListener {
    final BlurEffectManager manager;
    final View view;
    final View view1;

    ViewPairEndListener(BlurEffectManager manager, View view, View view1) {
        this.manager = manager;
        this.view = view;
        this.view1 = view1;
    }

    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animator animation) {
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
