/*
 * Reacts to the start and end of an angle-layout animation, choosing by the layout's direction
 * value. With direction 1 it asks the panel callback to prepare when the layout is not yet
 * prepared, then expands the panel at the end. With direction 0 the panel collapses 50 ms after
 * the end. For any direction other than 1, a start below 0.6 progress pauses the angles and
 * resumes them 50 ms later.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.animation.Animator;
import android.os.Handler;

class AngleAnimListener implements Animator.AnimatorListener {

    final AngleLayout layout;
    final float progress;

    AngleAnimListener(AngleLayout angleLayout, float reverseRealProgress) {
        this.layout = angleLayout;
        this.progress = reverseRealProgress;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (layout.direction == 1) {
            if (!layout.prepared) {
                layout.panelCallback.prepareExpand();
                return;
            }
            return;
        }
        // For example, a progress of 0.5 pauses and resumes the angles, while 0.7 leaves them
        // running.
        if (progress < 0.6f) {
            layout.angleView.pauseAngles();
            new Handler().postDelayed(new AngleExpandDelayRunnable(this), 50);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.animationDone = true;
        if (layout.direction == 1) {
            layout.panelCallback.expandPanel();
        } else if (layout.direction == 0) {
            new Handler().postDelayed(
                    new AngleCollapseDelayRunnable(this), 50);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
