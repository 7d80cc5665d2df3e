/*
 * Collects the View property names used with ObjectAnimator. The animator resolves each name to a
 * setter by reflection, so "translationY" drives setTranslationY. A misspelled name would make
 * that lookup fail and leave the target unanimated. These strings are typically passed to
 * ObjectAnimator.ofFloat together with a view and the target values.
 */
package com.velsarix.musicplayer.mp3player.rating;

public class PropertyNames {
    public static String PROPERTY_TRANSLATION_Y = "translationY";
    public static String PROPERTY_TRANSLATION_X = "translationX";
    public static String PROPERTY_ALPHA = "alpha";
    public static String PROPERTY_ROTATION = "rotation";
    public static String PROPERTY_ROTATION_Y = "rotationY";
    public static String PROPERTY_ROTATION_X = "rotationX";
    public static String PROPERTY_SCALE_X = "scaleX";
    public static String PROPERTY_SCALE_Y = "scaleY";
    public static String PROPERTY_X = "x";
    public static String PROPERTY_Y = "y";
    public static String PROPERTY_PIVOT_X = "pivotX";
    public static String PROPERTY_PIVOT_Y = "pivotY";
    public static String PROPERTY_BACKGROUND_COLOR = "backgroundColor";
    public static String PROPERTY_CLIP_BOUNDS = "clipBounds";
}
