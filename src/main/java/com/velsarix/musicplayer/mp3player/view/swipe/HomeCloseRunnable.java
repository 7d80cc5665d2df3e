package com.velsarix.musicplayer.mp3player.view.swipe;

/**
 * Closes the wheel after the home key, once the quick themes or the filter have gone.
 */
class HomeCloseRunnable implements Runnable {
    final SwipeLayout layout;

    HomeCloseRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.getAngleLayout().closeAngle();
    }
}
