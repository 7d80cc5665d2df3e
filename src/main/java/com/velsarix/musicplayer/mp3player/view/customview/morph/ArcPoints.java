/*
 * Gives the corner points, in pixels scaled by side, of two rectangles that split the area from
 * 0.2·side to 0.8·side at the vertical midline. A is the left half and B the right half.
 */
package com.velsarix.musicplayer.mp3player.view.customview.morph;

import android.graphics.PointF;

class ArcPoints {
    /**
     * Corners come back in the order top-left, top-right, bottom-right, bottom-left, so
     * ShapeMorphPaths can pair them by index; for side 100 they are (20,20), (50,20), (50,80),
     * (20,80).
     */
    public PointF[] getPointsA(int side) {
        final float a = side * 0.20f;
        final float b = side * 0.50f;
        final float c = side * 0.80f;
        return new PointF[]{
                new PointF(a, a),
                new PointF(b, a),
                new PointF(b, c),
                new PointF(a, c)
        };
    }

    public PointF[] getPointsB(int side) {
        final float a = side * 0.20f;
        final float b = side * 0.50f;
        final float c = side * 0.80f;
        return new PointF[]{
                new PointF(b, a),
                new PointF(c, a),
                new PointF(c, c),
                new PointF(b, c)
        };
    }
}
