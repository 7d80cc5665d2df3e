/*
 * Receives a loaded AdMob native content ad and stores it on the adapter. When the list has an ad
 * row (adPosition not -1), it asks that row to rebind so the ad appears.
 */
package com.velsarix.musicplayer.mp3player.adapter3;

import com.google.android.gms.ads.formats.NativeContentAd;

class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    final NativeAdAdapter adapter;

    ContentAdLoadedListener(NativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        adapter.contentAd = ad;
        if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }
}
