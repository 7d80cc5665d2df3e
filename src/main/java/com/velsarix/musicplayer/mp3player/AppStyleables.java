package com.velsarix.musicplayer.mp3player;

/**
 * The attribute arrays of the app's own views, declared in res/values/attrs.xml. aapt orders
 * each array by attribute name, which gives the indices the views read.
 */
public final class AppStyleables {
    // 0 arcColor, 1 arcWidth, 2 clockwise, 3 enabled, 4 max, 5 progress, 6 progressColor,
    // 7 progressWidth, 8 rotation, 9 roundEdges, 10 startAngle, 11 sweepAngle, 12 thumb
    public static final int[] SeekArc = R.styleable.SeekArc;
    // 0 animDuration, 1 foregroundColor
    public static final int[] EqualizerView = R.styleable.EqualizerView;
}
