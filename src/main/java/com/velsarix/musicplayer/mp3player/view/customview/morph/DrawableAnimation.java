/*
 * Turns a view animation into drawable progress by passing each frame's interpolated time to
 * MorphDrawable.setProgress. The Transformation is left untouched.
 */
package com.velsarix.musicplayer.mp3player.view.customview.morph;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class DrawableAnimation extends Animation {
    final MorphDrawable drawable;

    DrawableAnimation(MorphDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The value has already been through the animation's interpolator, so it runs from 0 to 1
        // but not at a steady rate.
        drawable.setProgress(interpolatedTime);
    }
}
