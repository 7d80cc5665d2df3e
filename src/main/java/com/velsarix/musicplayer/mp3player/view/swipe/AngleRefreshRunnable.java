/*
 * Refreshes the angles of the swipe layout's angle layout each time it is run.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

class AngleRefreshRunnable implements Runnable {

    final SwipeLayout layout;

    AngleRefreshRunnable(SwipeLayout s) {
        layout = s;
    }

    @Override
    public void run() {
        layout.angleLayout.refreshAngles();
    }
}
