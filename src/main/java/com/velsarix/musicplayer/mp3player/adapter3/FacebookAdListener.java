package com.velsarix.musicplayer.mp3player.adapter3;

import android.util.Log;

import com.facebook.ads.ay;

class FacebookAdListener implements ay {
    final NativeAdAdapter adapter;

    FacebookAdListener(NativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        // When the callback's ad is the adapter's current Facebook ad, only the ad row is redrawn.
        // Any other ad makes the adapter request AdMob ads instead.
        if (adapter.facebookAd != null && adapter.facebookAd == ad) {
            if (adapter.adPosition != -1) {
                adapter.notifyItemChanged(adapter.adPosition);
            }
        } else {
            adapter.loadAd();
        }
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i adError) {
        Log.e("SwipeMusicFilterAdapter", "onError: " + adError.b());
        // Any reported error also falls back to an AdMob request.
        adapter.loadAd();
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {

    }
}
