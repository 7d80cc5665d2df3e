package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdSize: a banner's size in dp, -1 for the full width.
 */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
