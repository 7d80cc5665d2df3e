/*
 * Falls back from a failed Facebook banner on the settings screen to an AdMob banner. On error it
 * clears the ad container and drops the Facebook ad reference. If no AdMob view exists yet, it
 * creates one, adds it and loads a request; the other callbacks do nothing.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velsarix.musicplayer.mp3player.user.AdsManager;

class SettingAdListener implements com.facebook.ads.AdListener {
    final SettingActivity activity;

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    SettingAdListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        Log.e(SettingActivity.className, "onError: "+error.getErrorMessage());
        try {
            activity.adContainer.removeAllViews();
            activity.facebookAd = null;
            // A new AdMob view is made only when none exists; if one already exists, nothing is
            // added back after the container is cleared.
            if (activity.adView == null) {
                activity.adView = new AdView(activity);
                activity.adContainer.addView(activity.adView);
                AdRequest adRequest = AdsManager.getInstance().buildAdmobBannerRequest(activity,activity.adView);
                // buildAdmobBannerRequest may return null, in which case the view stays in the
                // container but no ad is loaded.
                if(adRequest!=null){
                    activity.adView.loadAd(adRequest);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }
}
