/*
 * Hides its view with INVISIBLE once the animator it listens to ends, so the view still takes up
 * layout space; start, cancel and repeat are ignored.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.view.View;

final class ViewHideListener implements Animator.AnimatorListener {

    final View view;

    ViewHideListener(View view) {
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
