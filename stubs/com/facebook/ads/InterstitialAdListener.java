package com.facebook.ads;

/**
 * Stand-in for Audience Network's InterstitialAdListener, the AdListener of full-screen ads.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
