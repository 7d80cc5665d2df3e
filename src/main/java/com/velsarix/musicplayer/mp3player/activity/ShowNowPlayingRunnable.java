/*
 * Runs Analytics.reportStats with the main activity as context, so the stats report can be
 * scheduled as a task.
 */
package com.velsarix.musicplayer.mp3player.activity;

import com.velsarix.musicplayer.mp3player.mediastore.Analytics;

/**
 * 统计上报Runnable
 * 调用 Analytics.reportStats
 */
class ShowNowPlayingRunnable implements Runnable {
    final MainActivity activity;

    ShowNowPlayingRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Analytics.reportStats(activity);
    }
}
