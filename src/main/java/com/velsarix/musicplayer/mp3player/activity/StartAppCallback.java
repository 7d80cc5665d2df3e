/*
 * Handles the startup config response. A non-null body updates AdsManager, shows the update and
 * language dialogs, loads the tutorial's ads when that view is showing, and creates and
 * initializes the billing processor. A network failure still creates the billing processor, using
 * the key AdsManager already holds.
 */
package com.velsarix.musicplayer.mp3player.activity;

import com.velsarix.musicplayer.mp3player.pojo.startapp.StartAppResponse;
import com.velsarix.musicplayer.mp3player.user.AdsManager;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * StartApp API回调
 * 处理启动应用API的响应和错误
 */
class StartAppCallback implements Callback<StartAppResponse> {
    final MainActivity activity;

    StartAppCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StartAppResponse> call, Response<StartAppResponse> response) {
        try {
            // A null response or body does nothing here, and no billing processor is created. All
            // steps share one try block, so an exception in any dialog or ad step also skips the
            // billing setup.
            if (response != null && response.body() != null) {
                // 更新广告管理器
                AdsManager.getInstance().updateFromResponse(response.body());
                
                // 显示更新对话框
                activity.showUpdateDialog(response.body());
                
                // 显示语言建议对话框
                activity.showLanguageSuggestDialog(response.body().getCountry());
                
                if (activity.animationTutorialView != null && activity.animationTutorialView.isShowing()) {
                    activity.animationTutorialView.loadBannerOrInterstitialAd();
                    activity.animationTutorialView.loadNativeAdIfNeeded();
                }

                // 初始化计费处理器
                String base64EncodedPublicKey = AdsManager.getInstance().getExploitation() == null
                        ? null
                        : response.body().getPublicKey();
                activity.billingProcessor = new com.anjlab.android.iab.v3.BillingProcessor(activity, base64EncodedPublicKey, activity);
                activity.billingProcessor.initialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<StartAppResponse> call, Throwable t) {
        t.printStackTrace();
        
        // 即使API失败也初始化计费处理器
        String base64EncodedPublicKey = AdsManager.getInstance().getExploitation() == null
                ? null
                : AdsManager.getInstance().getPublicKey();
        activity.billingProcessor = new com.anjlab.android.iab.v3.BillingProcessor(activity, base64EncodedPublicKey, activity);
        activity.billingProcessor.initialize();
    }
}
