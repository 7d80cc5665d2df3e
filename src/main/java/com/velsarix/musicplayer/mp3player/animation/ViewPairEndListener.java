package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Makes both views VISIBLE as their slide in starts: the counterpart of DualHideListener, which
 * hides them after the slide out. The manager field is not consulted.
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
