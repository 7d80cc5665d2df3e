/*
 * When an EditMusicTagView animation ends, hides the tag view itself and clears its container. The
 * other animator callbacks do nothing.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.animation.Animator;

class TagAnimationListener implements Animator.AnimatorListener {
    TagAnimationListener(EditMusicTagView editMusicTagView) {
        tagView = editMusicTagView;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // 4 is View.INVISIBLE, so the view keeps its layout space.
        tagView.setVisibility(4);
        // removeAllViews is skipped when the container is already empty.
        if (tagView.container.getChildCount() > 0) {
            tagView.container.removeAllViews();
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    final EditMusicTagView tagView;
}
