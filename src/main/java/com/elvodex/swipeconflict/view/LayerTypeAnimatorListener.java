/*
 * Keeps the target view on a hardware layer only while an animation runs.
 */
package com.elvodex.swipeconflict.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LayerTypeAnimatorListener extends AnimatorListenerAdapter {
    final View target;
    final AnimatorLayoutParams owner;

    LayerTypeAnimatorListener(AnimatorLayoutParams animatorlayoutparams, View view) {
        super();
        owner = animatorlayoutparams;
        target = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // An Animator also calls onAnimationEnd after a cancel, so the layer is dropped in both
        // cases.
        target.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
