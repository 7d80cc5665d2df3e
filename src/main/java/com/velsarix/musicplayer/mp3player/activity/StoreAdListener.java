package com.velsarix.musicplayer.mp3player.activity;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velsarix.musicplayer.mp3player.user.AdsManager;

class StoreAdListener implements com.facebook.ads.k {
    final StoreActivity activity;

    @Override
    public void a(com.facebook.ads.a_2 ad) {

    }

    StoreAdListener(StoreActivity storeActivity) {
        activity = storeActivity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i error) {
        Log.e("StoreActivity", "onError: "+error.b());
        try {
            activity.adContainer.removeAllViews();
            activity.facebookAdView = null;
            if (activity.adView == null) {
                activity.adView = new AdView(activity);
                activity.adContainer.addView(activity.adView);
                AdRequest adRequest = AdsManager.getInstance().buildAdmobBannerRequest(activity,activity.adView);
                if(adRequest!=null){
                    activity.adView.loadAd(adRequest);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {

    }
}
