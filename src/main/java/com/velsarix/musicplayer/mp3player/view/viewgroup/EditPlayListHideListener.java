/*
 * Finishes hiding an edit-playlist panel: when the animation ends, it sets hiddenView invisible
 * and removes all children of the owner's container. The cancel, repeat and start callbacks are
 * empty.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class EditPlayListHideListener implements Animator.AnimatorListener {
    final EditPlayListView owner;
    final EditPlayListView hiddenView;

    EditPlayListHideListener(EditPlayListView owner, EditPlayListView hiddenView) {
        this.owner = owner;
        this.hiddenView = hiddenView;
    }

    @Override public void onAnimationCancel(Animator animation) {}

    @Override public void onAnimationRepeat(Animator animation) {}

    @Override public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        hiddenView.setVisibility(View.INVISIBLE);
        // Clearing waits for the animation end, so the panel stays on screen while it animates
        // out.
        if (owner.container.getChildCount() > 0)
            owner.container.removeAllViews();

    }
}
