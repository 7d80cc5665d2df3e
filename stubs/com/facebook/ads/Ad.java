package com.facebook.ads;

/**
 * Stand-in for Audience Network's Ad (com.facebook.ads), what every ad format is. No ad of the
 * stand-in is ever filled.
 */
public interface Ad {

    void loadAd();
}
