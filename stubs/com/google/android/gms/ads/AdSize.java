package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdSize: the size a banner asks for, in dp.
 */
public final class AdSize {

    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
