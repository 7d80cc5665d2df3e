package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's full-screen InterstitialAd. It is never filled: loadAd reports
 * onError(this, AdError.NO_FILL) to its listener on the main looper, isAdLoaded stays false and
 * show, with nothing loaded, shows nothing and returns false.
 */
public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        NoFill.report(this, adListener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
