package com.velsarix.musicplayer.mp3player.adapter2;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * The onAdLoaded() callback redraws the ad row only when its ad is the adapter's current facebookAd.
 * Otherwise it starts AdMob loading.
 */
class FacebookAdListener implements NativeAdListener {
    final AllSongAdapter adapter;

    FacebookAdListener(AllSongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onAdLoaded(Ad ad) {
        if (adapter.facebookAd == null || adapter.facebookAd != ad) {
            adapter.loadNativeAd();
        } else if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }

    /**
     * Logs the callback's value and falls back to AdMob loading.
     */
    @Override public void onError(Ad ad, AdError error) {
        Log.e("AllSongAdapter", "onError: " + error.getErrorMessage());
        adapter.loadNativeAd();
    }

    @Override public void onAdClicked(Ad ad) {

    }

    @Override public void onLoggingImpression(Ad ad) {

    }

    @Override public void onMediaDownloaded(Ad ad) {

    }
}
