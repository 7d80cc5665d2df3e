package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Stand-in for AdMob's NativeContentAd and its loaded-listener. The stand-in AdLoader never fills,
 * so onContentAdLoaded is never called and no instance is ever made.
 */
public abstract class NativeContentAd extends NativeAd {

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getAdvertiser();

    public abstract List<NativeAd.Image> getImages();

    public abstract NativeAd.Image getLogo();

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
