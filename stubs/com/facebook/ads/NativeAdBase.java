package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's NativeAdBase, what native and native banner ads share. It is
 * never filled: loadAd reports onError(this, AdError.NO_FILL) to its listener on the main looper.
 * As in the SDK, an ad that isn't loaded has no assets: the getters return null and
 * hasCallToAction false.
 */
public abstract class NativeAdBase implements Ad {

    private final Context context;
    private final String placementId;
    private NativeAdListener adListener;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        NoFill.report(this, adListener);
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void unregisterView() {
        // Nothing was registered: registerViewForInteraction needs a loaded ad.
    }
}
