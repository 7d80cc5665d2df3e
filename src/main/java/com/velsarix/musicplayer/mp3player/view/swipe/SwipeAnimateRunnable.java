/*
 * Starts the close animation, moving to minus the expanded height in filter mode 1 or to minus the
 * collapsed height otherwise, over 300 ms.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

class SwipeAnimateRunnable implements Runnable {

    final SwipeLayout layout;

    SwipeAnimateRunnable(SwipeLayout l) {
        layout = l;
    }

    @Override
    public void run() {
        if (layout.filterMode == 1) {
            layout.closeAnimator.setFloatValues(0.0f, -layout.expandedHeight);
        } else {
            layout.closeAnimator.setFloatValues(0.0f, -layout.collapsedHeight);
        }
        layout.closeAnimator.setDuration(300);
        // An animator that is already running is left alone rather than restarted.
        if (!layout.closeAnimator.isRunning()) {
            layout.closeAnimator.start();
        }
    }
}
