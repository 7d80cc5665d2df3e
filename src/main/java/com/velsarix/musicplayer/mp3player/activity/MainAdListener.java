/*
 * Handles a Facebook interstitial on the main screen and falls back to activity.showInterstitialAd
 * whenever that ad can't be shown. After the ad is dismissed it closes the progress dialog and, if
 * billing is ready, starts the remove-ads purchase, following the same close path as
 * MainAdClosedListener.
 */
package com.velsarix.musicplayer.mp3player.activity;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.user.AdsManager;

/**
 * 主页面广告监听器
 * 处理Facebook广告的生命周期事件
 */
class MainAdListener implements com.facebook.ads.InterstitialAdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // 广告已就绪时展示，否则改用 showInterstitialAd
        if (activity.facebookAd != null && activity.facebookAd.isAdLoaded()) {
            try {
                // An exception from show() is handled like an ad that was never ready, so the
                // fallback runs in both cases.
                activity.facebookAd.show();
            } catch (Exception e) {
                e.printStackTrace();
                activity.showInterstitialAd();
            }
        } else {
            activity.showInterstitialAd();
        }
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        // 广告加载失败
        activity.facebookAd = null;
        activity.showInterstitialAd();
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
        // Each time this interstitial is displayed, the stored start-app count is reset to 1.
        AppPreferences.setStartAppCount(activity, 1);
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        // 隐藏进度提示
        if (activity.progressHud != null && activity.progressHud.isShowing()) {
            try {
                activity.progressHud.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        if (activity.isBillingReady) {
            activity.billingProcessor.purchase(activity, AdsManager.getInstance().getRemoveAds2());
        }
    }
}
