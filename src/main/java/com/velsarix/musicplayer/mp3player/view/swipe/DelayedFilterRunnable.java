package com.velsarix.musicplayer.mp3player.view.swipe;

/**
 * Slides the top filter in from its hidden place.
 */
class DelayedFilterRunnable implements Runnable {
    final SwipeLayout layout;

    DelayedFilterRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.openAnimator.setFloatValues(-layout.collapsedHeight, 0);
        layout.openAnimator.start();
    }
}
