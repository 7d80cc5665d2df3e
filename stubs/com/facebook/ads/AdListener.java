package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdListener. The stand-in ads call onError(ad, AdError.NO_FILL)
 * on the main looper after each load, and nothing else.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
