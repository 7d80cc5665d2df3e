/*
 * Sets MainActivity's sliding panel to EXPANDED when run, so the expansion can be scheduled as a
 * task; the body matches ExpandPanelRunnable.
 */
package com.velsarix.musicplayer.mp3player.activity;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * 展开面板Runnable
 * 展开滑动面板
 */
class ExpandPanelRetryRunnable implements Runnable {
    final MainActivity activity;

    ExpandPanelRetryRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
