/*
 * Sets its view to INVISIBLE when the animator it listens to ends, for example after a fade to
 * alpha 0, so the view keeps its layout space; the other events are ignored.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

final class ViewHideAfterEndListener implements Animator.AnimatorListener {

    final View view;

    ViewHideAfterEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
