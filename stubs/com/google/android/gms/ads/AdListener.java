package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener: the callbacks of a banner, interstitial or native ad load.
 * Every method does nothing until the caller overrides it. The stand-ins only ever call
 * onAdFailedToLoad, with AdRequest.ERROR_CODE_NO_FILL.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
