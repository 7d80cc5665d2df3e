package com.facebook.ads;

/**
 * Stand-in for Audience Network's NativeAdListener, the AdListener of native and native banner
 * ads.
 */
public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
