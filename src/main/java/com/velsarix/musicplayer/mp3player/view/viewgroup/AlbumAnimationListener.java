/*
 * When a DetailAlbumView animation ends, hides the overlay view and clears the album view's parent
 * container. The cancel, repeat and start callbacks do nothing.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.animation.Animator;

class AlbumAnimationListener implements Animator.AnimatorListener {
    AlbumAnimationListener(DetailAlbumView detailAlbumView, DetailAlbumView overlay) {
        albumView = detailAlbumView;
        overlayView = overlay;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // 4 is View.INVISIBLE, so the overlay keeps its layout space.
        overlayView.setVisibility(4);
        // The child-count check skips removeAllViews when the container is already empty.
        if (albumView.parentView.getChildCount() > 0) {
            albumView.parentView.removeAllViews();
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    final DetailAlbumView overlayView;
    final DetailAlbumView albumView;
}
