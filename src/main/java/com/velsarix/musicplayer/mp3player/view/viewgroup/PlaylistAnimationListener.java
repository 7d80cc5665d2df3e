/*
 * When a DetailPlaylistView animation ends, hides the overlay view and clears the playlist view's
 * parentContainer. The start, repeat and cancel callbacks are empty.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.animation.Animator;

class PlaylistAnimationListener implements Animator.AnimatorListener {
    PlaylistAnimationListener(DetailPlaylistView detailPlaylistView, DetailPlaylistView overlay) {
        playlistView = detailPlaylistView;
        overlayView = overlay;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // 4 is View.INVISIBLE: hidden, but its space in the layout is kept.
        overlayView.setVisibility(4);
        // The check skips removeAllViews when parentContainer has no children.
        if (playlistView.parentContainer.getChildCount() > 0) {
            playlistView.parentContainer.removeAllViews();
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    final DetailPlaylistView overlayView;
    final DetailPlaylistView playlistView;
}
