package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's VideoController, the video part of a native ad. No ad is ever loaded, so
 * no ad has video.
 */
public final class VideoController {

    public boolean hasVideoContent() {
        return false;
    }
}
