/*
 * Receives an AdMob app-install ad and stores it on the adapter for onBindViewHolder to bind.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final AllSongAdapter adapter;

    AppInstallAdLoadedListener(AllSongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        adapter.nativeInstallAd = nativeAppInstallAd;
        // With adPosition -1 there is no ad row to redraw, so the ad is only stored.
        if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }
}
