/*
 * Once the fourth equalizer bar has been laid out, it moves that bar's vertical pivot to its
 * bottom edge, so scaling or rotating the bar is anchored there.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

import android.os.Build;
import android.view.ViewTreeObserver;

class FourthBarPivotListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FakeEqualizerView equalizerView;

    FourthBarPivotListener(FakeEqualizerView view) {
        this.equalizerView = view;
    }

    @Override
    public void onGlobalLayout() {
        // A zero height means layout has not finished, so it waits for a later layout pass. On API
        // levels below 16 the listener is never removed and it runs on every pass.
        if (this.equalizerView.bar4.getHeight() > 0) {
            this.equalizerView.bar4.setPivotY(this.equalizerView.bar4.getHeight());
            if (Build.VERSION.SDK_INT >= 16) {
                this.equalizerView.bar4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
