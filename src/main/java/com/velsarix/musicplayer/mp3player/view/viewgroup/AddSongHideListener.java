/*
 * Finishes hiding an add-song panel once its hide animation ends. It makes hiddenView invisible
 * and removes every child of the owner's parentView, which takes the panel off screen. The start,
 * cancel and repeat callbacks do nothing.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class AddSongHideListener implements Animator.AnimatorListener {
    final AddSongToPlaylistView owner;
    final AddSongToPlaylistView hiddenView;

    AddSongHideListener(AddSongToPlaylistView owner, AddSongToPlaylistView hiddenView) {
        this.owner = owner;
        this.hiddenView = hiddenView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        hiddenView.setVisibility(View.INVISIBLE);
        // Children are removed only at animation end, so the fade stays visible while it runs.
        if (owner.parentView.getChildCount() > 0)
            owner.parentView.removeAllViews();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
