/*
 * Logs failed AdMob native ad loads under the AdsController tag with the error code; the other
 * AdListener callbacks keep their defaults.
 */
package com.velsarix.musicplayer.mp3player.user;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdmobAdListener extends AdListener {

    final AdmobNativeLoadTask task;

    AdmobAdListener(AdmobNativeLoadTask task) {
        this.task = task;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("AdsController", "onAdFailedToLoad: Admob " + errorCode );
    }
}
