/*
 * Falls back from a failed Facebook banner on the store screen to an AdMob banner. On error it
 * clears the ad container and drops the Facebook view reference. If no AdMob view exists yet, it
 * creates one, adds it and loads a request; the other callbacks do nothing.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velsarix.musicplayer.mp3player.user.AdsManager;

class StoreAdListener implements com.facebook.ads.AdListener {
    final StoreActivity activity;

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    StoreAdListener(StoreActivity storeActivity) {
        activity = storeActivity;
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        Log.e("StoreActivity", "onError: "+error.getErrorMessage());
        try {
            activity.adContainer.removeAllViews();
            activity.facebookAdView = null;
            // A new AdMob view is made only when none exists; an existing one is not added back
            // after the container is cleared.
            if (activity.adView == null) {
                activity.adView = new AdView(activity);
                activity.adContainer.addView(activity.adView);
                AdRequest adRequest = AdsManager.getInstance().buildAdmobBannerRequest(activity,activity.adView);
                // buildAdmobBannerRequest may return null, in which case the view stays empty.
                if(adRequest!=null){
                    activity.adView.loadAd(adRequest);
                }
            }
        }catch (Exception e){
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
