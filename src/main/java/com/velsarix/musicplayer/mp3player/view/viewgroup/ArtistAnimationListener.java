/*
 * When a DetailArtistView animation ends, hides the overlay view and empties the artist view's
 * parent container. The other three animator callbacks are left empty.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.animation.Animator;

class ArtistAnimationListener implements Animator.AnimatorListener {
    ArtistAnimationListener(DetailArtistView detailArtistView, DetailArtistView overlay) {
        artistView = detailArtistView;
        overlayView = overlay;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // 4 is View.INVISIBLE, so the overlay is hidden but keeps its space.
        overlayView.setVisibility(4);
        // removeAllViews is skipped when the container has no children.
        if (artistView.parentView.getChildCount() > 0) {
            artistView.parentView.removeAllViews();
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    final DetailArtistView overlayView;
    final DetailArtistView artistView;
}
