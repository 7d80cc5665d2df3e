/*
 * Keeps MorphDrawable's running flag true from the animation's start until its end. It writes the
 * package-private field directly, and repeats leave the flag unchanged.
 */
package com.velsarix.musicplayer.mp3player.view.customview.morph;

import android.view.animation.Animation;

/**
 * Both the drawable and this listener are attached once in MorphDrawable.initAnimation and reused
 * for every transition.
 */
class AnimationStateListener implements Animation.AnimationListener {
    final MorphDrawable drawable;

    AnimationStateListener(MorphDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        drawable.running = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        drawable.running = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
