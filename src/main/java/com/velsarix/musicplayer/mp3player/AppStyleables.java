package com.velsarix.musicplayer.mp3player;

/**
 * Attribute arrays of the custom views (res/values/attrs.xml). aapt orders each array by
 * attribute name, which gives the indices the views read.
 */
public final class AppStyleables {
    public static final int[] EqualizerView = R.styleable.EqualizerView;
    public static final int[] SeekArc = R.styleable.SeekArc;
}
