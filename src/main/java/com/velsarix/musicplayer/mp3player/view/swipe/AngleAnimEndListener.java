/*
 * When the rotation animation ends, stops it and snaps the view to the quarter-turn slot under its
 * current angle, going the way it was rotating. Start, cancel and repeat do nothing, so a
 * cancelled animation is never settled.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.animation.Animator;

class AngleAnimEndListener implements Animator.AnimatorListener {
    final AngleView view;

    AngleAnimEndListener(AngleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.stopAnimation();

        // The cast truncates toward zero: 135 gives slot 1, 359 gives 3 and -135 gives -1. If the
        // view is rotating neither way, nothing is settled.
        int index = (int) (view.angle / 90.0f);
        if (view.isRotatingForward()) {
            view.settleForward(index);
        } else if (view.isRotatingBackward()) {
            view.settleBackward(index);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
