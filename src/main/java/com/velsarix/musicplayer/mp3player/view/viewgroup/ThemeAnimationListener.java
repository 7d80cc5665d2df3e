/*
 * When a DetailThemeView animation ends, hides the overlay view, drops the theme view's
 * previewList reference and clears its parent view. The cancel, repeat and start callbacks are
 * empty.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.animation.Animator;

class ThemeAnimationListener implements Animator.AnimatorListener {
    ThemeAnimationListener(DetailThemeView detailThemeView, DetailThemeView overlay) {
        themeView = detailThemeView;
        overlayView = overlay;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // 4 is View.INVISIBLE.
        overlayView.setVisibility(4);
        // previewList is the list DetailThemeCallback attaches its adapter to. The reference is
        // cleared before the parent's children are removed.
        if (themeView.previewList != null) {
            themeView.previewList = null;
        }
        // removeAllViews runs only when the parent has children.
        if (themeView.parentView.getChildCount() > 0) {
            themeView.parentView.removeAllViews();
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    final DetailThemeView overlayView;
    final DetailThemeView themeView;
}
