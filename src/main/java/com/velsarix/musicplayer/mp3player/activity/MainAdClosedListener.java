/*
 * Drives an AdMob interstitial on the main screen while a progress dialog is up. When the ad loads
 * it is shown, and when it closes the dialog is dismissed and, if billing is ready, the remove-ads
 * purchase flow starts. Each failure path (load failure, ad not ready, show throwing) only
 * dismisses the dialog, so the purchase starts only after the ad was shown and closed.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.velsarix.musicplayer.mp3player.user.AdsManager;

/**
 * 主页面广告关闭监听器
 * 处理AdMob广告的生命周期事件
 */
class MainAdClosedListener extends AdListener {
    final MainActivity activity;

    MainAdClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        
        // 广告关闭后隐藏进度提示
        if (activity.progressHud != null && activity.progressHud.isShowing()) {
            try {
                activity.progressHud.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // 发起购买
        if (activity.isBillingReady) {
            // getRemoveAds2 supplies the product id. If billing is not ready, closing the ad
            // simply ends here and the purchase is not tried again.
            activity.billingProcessor.purchase(activity, AdsManager.getInstance().getRemoveAds2());
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        
        // The integer is AdMob's error code, logged under the MainActivity tag.
        Log.e("MainActivity", "onAdFailedToLoad: " + i);
        
        // 加载失败时隐藏进度提示
        if (activity.progressHud != null && activity.progressHud.isShowing()) {
            try {
                activity.progressHud.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        
        // 广告加载完成后展示
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            try {
                activity.interstitialAd.show();
            } catch (Exception e) {
                // 展示失败时隐藏进度提示
                if (activity.progressHud != null && activity.progressHud.isShowing()) {
                    try {
                        activity.progressHud.dismiss();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                
                e.printStackTrace();
            }
        } else {
            // 广告未就绪时隐藏进度提示
            if (activity.progressHud != null && activity.progressHud.isShowing()) {
                try {
                    activity.progressHud.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
