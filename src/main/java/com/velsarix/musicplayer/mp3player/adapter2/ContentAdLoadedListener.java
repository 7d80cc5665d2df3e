/*
 * Receives an AdMob content ad and stores it on the adapter, which binds it ahead of any
 * app-install ad.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import com.google.android.gms.ads.formats.NativeContentAd;

class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    final AllSongAdapter adapter;

    ContentAdLoadedListener(AllSongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        adapter.nativeContentAd = nativeContentAd;
        // With adPosition -1 there is no ad row, so the ad is only kept.
        if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }
}
