/*
 * Receives a loaded AdMob app install ad and stores it on the adapter. When the list has an ad row
 * (adPosition not -1), that row is rebound so the ad can be shown.
 */
package com.velsarix.musicplayer.mp3player.adapter3;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

class InstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final NativeAdAdapter adapter;
    InstallAdLoadedListener(NativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        adapter.installAd = ad;
        if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }
}
