/*
 * Re-sends a theme purchase report through StoreActivity.reportPurchase, using the theme id and
 * transaction details held by the failed callback.
 */
package com.velsarix.musicplayer.mp3player.activity;

/**
 * 购买主题重试Runnable
 * 延迟重试购买主题请求
 */
class BuyThemeRetryRunnable implements Runnable {
    final BuyThemeCallback parent;

    BuyThemeRetryRunnable(BuyThemeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.reportPurchase(parent.themeId, parent.details);
    }
}
