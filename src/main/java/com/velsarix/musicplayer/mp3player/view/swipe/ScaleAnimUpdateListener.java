/*
 * On each animation frame, applies the animated float to both scale axes of the target view, then
 * requests a new layout of the owning AngleView. A value of 1.0 gives natural size.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AngleView view;
    final View scaledView;

    ScaleAnimUpdateListener(AngleView view, View scaledView) {
        this.view = view;
        this.scaledView = scaledView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = ((Float) animation.getAnimatedValue()).floatValue();
        scaledView.setScaleX(scale);
        scaledView.setScaleY(scale);
        view.requestLayout();
    }
}
