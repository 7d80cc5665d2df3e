package com.velsarix.musicplayer.mp3player.adapter2;

import android.util.Log;

import com.facebook.ads.a_2;
import com.facebook.ads.ay;
import com.facebook.ads.i;

/**
 * The first a() callback redraws the ad row only when its ad is the adapter's current facebookAd.
 * Otherwise it starts AdMob loading.
 */
class FacebookAdListener implements ay {
    final AllSongAdapter adapter;

    FacebookAdListener(AllSongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void a(a_2 ad) {
        if (adapter.facebookAd == null || adapter.facebookAd != ad) {
            adapter.loadNativeAd();
        } else if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }

    /**
     * Logs the callback's value and falls back to AdMob loading.
     */
    @Override public void a(a_2 ad, i error) {
        Log.e("AllSongAdapter", "onError: " + error.b());
        adapter.loadNativeAd();
    }

    @Override public void b(a_2 ad) {

    }

    @Override public void c(a_2 ad) {

    }

    @Override public void d(a_2 ad) {

    }
}
