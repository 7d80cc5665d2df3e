package com.velsarix.musicplayer.mp3player.view.swipe;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Grows the top filter to its full height or shrinks it back to the collapsed one, as
 * isFilterExpanded says when the message arrives; the dimmed overlay below follows the height.
 */
class SwipeMessageHandler extends Handler implements ValueAnimator.AnimatorUpdateListener {
    final SwipeLayout layout;

    SwipeMessageHandler(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        ValueAnimator animator;
        if (layout.isFilterExpanded) {
            layout.filterMode = 1;
            layout.filterOverlay.setVisibility(View.VISIBLE);
            animator = ValueAnimator.ofInt(layout.musicFilter.getMeasuredHeight(), layout.expandedHeight);
        } else {
            animator = ValueAnimator.ofInt(layout.musicFilter.getMeasuredHeight(), layout.collapsedHeight);
            animator.addListener(new SwipeFilterHideListener(this));
        }
        animator.setDuration(300);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int height = (Integer) animation.getAnimatedValue();
        layout.filterOverlay.setAlpha((height - layout.collapsedHeight) * 1.0f / layout.filterRange);
        layout.musicFilter.setHeigh(height);
        layout.musicFilter.requestLayout();
    }
}
