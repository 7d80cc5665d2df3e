/*
 * On each frame the window alpha falls linearly with interpolated time, from 1 at the start to 0
 * at the end.
 */
package com.elvodex.swipeconflict.view;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fades the dialog's whole window out.
 */
class WindowAlphaAnimation extends Animation {
    final AllSuggestionsDialog dialog;

    WindowAlphaAnimation(AllSuggestionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The changed attributes are written back with setAttributes so the window applies them.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1f - interpolatedTime;
        dialog.getWindow().setAttributes(params);
    }
}
