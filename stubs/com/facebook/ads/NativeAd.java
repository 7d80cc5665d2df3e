package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Audience Network's NativeAd. It is never filled (see NativeAdBase), so, as in the
 * SDK for an ad that isn't loaded, registerViewForInteraction only logs.
 */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        Log.e("FBAudienceNetwork", "registerViewForInteraction: ad not loaded");
    }
}
