package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for AdMob's NativeAd, the base of the native ad formats. The stand-in AdLoader never
 * fills, so no instance is ever made; it gives the callers' types.
 */
public abstract class NativeAd {

    /** An image asset of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
