/*
 * On each animation frame, copies the animated angle into the view, wraps it, and has the view
 * apply it.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.animation.ValueAnimator;

class AngleAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AngleView view;

    AngleAnimUpdateListener(AngleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.angle = ((Float) animation.getAnimatedValue()).floatValue();
        // Wraps at three full turns (1080): 1170 becomes 90. Java's float % keeps the sign, so
        // -1100 becomes -20.
        view.angle %= 360.0f * 3.0f;
        view.applyAngle();
    }
}
