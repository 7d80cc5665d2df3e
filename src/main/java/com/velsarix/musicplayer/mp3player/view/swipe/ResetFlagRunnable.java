package com.velsarix.musicplayer.mp3player.view.swipe;

/**
 *
 * Clears the flag that makes the view ignore touches.
 *
 */
class ResetFlagRunnable implements Runnable {

    final AngleView view;

    ResetFlagRunnable(AngleView s) {
        view = s;
    }

    @Override
    public void run() {
        view.ignoreTouch = false;
    }
}
