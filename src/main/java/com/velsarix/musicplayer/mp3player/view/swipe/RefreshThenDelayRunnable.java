/*
 * Refreshes the layout's angle items at once, then schedules AngleRefreshRunnable 500 ms later on
 * a new Handler bound to the calling thread's Looper.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.os.Handler;

class RefreshThenDelayRunnable implements Runnable {
    final SwipeLayout layout;

    RefreshThenDelayRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.angleLayout.refreshItems();
        new Handler().postDelayed(new AngleRefreshRunnable(layout), 500);
    }
}
