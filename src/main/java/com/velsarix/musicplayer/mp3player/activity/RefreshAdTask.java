/*
 * When run, starts a purchase of the ad-removal product through the main activity's billing
 * processor, but only if billing is flagged ready; otherwise it does nothing.
 */
package com.velsarix.musicplayer.mp3player.activity;

import com.velsarix.musicplayer.mp3player.user.AdsManager;

/**
 * 计费就绪时发起购买的任务
 */
class RefreshAdTask implements Runnable {
    final MainActivity activity;

    RefreshAdTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isBillingReady) {
            activity.billingProcessor.purchase(activity, AdsManager.getInstance().getRemoveAds2());
        }
    }
}
