package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for Audience Network's AdChoicesView, the "AdChoices" badge of a native ad. The
 * badge's icon and link come with a loaded ad; no ad is ever loaded, so the view stays empty.
 */
public class AdChoicesView extends RelativeLayout {

    private final NativeAdBase nativeAd;

    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
        this.nativeAd = nativeAd;
    }
}
