package com.velsarix.musicplayer.mp3player.activity;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.user.AdsManager;

/**
 * 主页面广告监听器
 * 处理Facebook广告的生命周期事件
 */
class MainAdListener implements com.facebook.ads.af {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        // 广告已就绪时展示，否则改用 showInterstitialAd
        if (activity.facebookAd != null && activity.facebookAd.b()) {
            try {
                activity.facebookAd.c();
            } catch (Exception e) {
                e.printStackTrace();
                activity.showInterstitialAd();
            }
        } else {
            activity.showInterstitialAd();
        }
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i error) {
        // 广告加载失败
        activity.facebookAd = null;
        activity.showInterstitialAd();
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
        AppPreferences.setStartAppCount(activity, 1);
    }

    @Override
    public void e(com.facebook.ads.a_2 ad) {
        // 隐藏进度提示
        if (activity.progressHud != null && activity.progressHud.isShowing()) {
            try {
                activity.progressHud.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        if (activity.isBillingReady) {
            activity.billingProcessor.a(activity, AdsManager.getInstance().getRemoveAds2());
        }
    }
}
