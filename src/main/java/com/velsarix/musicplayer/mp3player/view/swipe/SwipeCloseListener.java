/*
 * When closing ends, swiping is disabled and the now-playing holder comes back unless the layout
 * is hiding. The filter then returns to its default state: mode 0, collapsed height, the expand
 * icon and a hidden overlay.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.animation.Animator;
import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.animation.FadeUtil;

/**
 *
 * Animator listener run when the top filter screen has finished closing.
 *
 */
class SwipeCloseListener implements Animator.AnimatorListener {

    final SwipeLayout layout;

    SwipeCloseListener(SwipeLayout s) {
        layout = s;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.isSwipeEnabled = false;
        // While hiding, the holder is left as it is; otherwise a hidden holder pops in over 400
        // ms, or appears at once when the layout was collapsed.
        if (!layout.hiding) {
            if (layout.nowPlayingHolder.getVisibility() != View.VISIBLE) {
                if (!layout.isCollapsed) {
                    FadeUtil.popIn(layout.nowPlayingHolder, 400);
                } else {
                    layout.nowPlayingHolder.setVisibility(View.VISIBLE);
                }
            }
        }
        // Reset mode
        layout.isCollapsed = false;
        // Both flags are cleared only after they were read above, so each close starts from the
        // non-collapsed, non-hiding state.
        layout.hiding = false;
        // Set height to collapsed by default
        if (layout.musicFilter.getMeasuredHeight() != layout.collapsedHeight) {
            layout.musicFilter.setHeigh(layout.collapsedHeight);
            layout.musicFilter.requestLayout();
            layout.slideView.setTranslationY(-layout.collapsedHeight);
        }
        layout.filterToggleButton.setImageResource(R.drawable.ic_swipe_filter_expand);
        layout.filterOverlay.setVisibility(View.GONE);
        layout.filterMode = 0;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
