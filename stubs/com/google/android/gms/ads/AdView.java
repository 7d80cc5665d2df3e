package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner AdView. A banner is never filled: loadAd leaves the view empty, so
 * it takes no room in its container. (The code sets no listener on its banners, so there is no
 * one to tell.)
 */
public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        // No ad server answers, so nothing is added to the view.
    }

    public void destroy() {
        // Nothing was loaded, so nothing is held.
    }
}
