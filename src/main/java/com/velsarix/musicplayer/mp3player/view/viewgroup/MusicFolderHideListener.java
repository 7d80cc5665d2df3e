/*
 * When a hide animation ends, makes the MusicFolderView invisible and removes every child of its
 * parentView, which detaches it. The start, cancel and repeat callbacks are empty.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class MusicFolderHideListener implements Animator.AnimatorListener {
    final MusicFolderView view;

    MusicFolderHideListener(MusicFolderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        if (view.parentView.getChildCount() > 0)
            view.parentView.removeAllViews();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
