/*
 * Reacts to the Facebook native banner ad that the adapter requested. If the loaded ad is the same
 * instance held in the adapter's facebookAd, the ad row is rebound to show it. For any other ad,
 * and on any load error, the adapter falls back to requesting AdMob native ads through loadAd.
 * Clicks, impressions and media downloads are ignored.
 */
package com.velsarix.musicplayer.mp3player.adapter3;

import android.util.Log;

import com.facebook.ads.NativeAdListener;

class FacebookAdListener implements NativeAdListener {
    final NativeAdAdapter adapter;

    FacebookAdListener(NativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        if (adapter.facebookAd != null && adapter.facebookAd == ad) {
            if (adapter.adPosition != -1) {
                adapter.notifyItemChanged(adapter.adPosition);
            }
        } else {
            adapter.loadAd();
        }
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
        Log.e("SwipeMusicFilterAdapter", "onError: " + adError.getErrorMessage());
        adapter.loadAd();
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {

    }
}
