/*
 * Gives two separate vertical bars, each 0.2·side wide and running from 0.2·side to 0.8·side in
 * height. A spans x 0.2·side to 0.4·side and B spans 0.6·side to 0.8·side.
 */
package com.velsarix.musicplayer.mp3player.view.customview.morph;

import android.graphics.PointF;

class SquarePoints {
    /**
     * Corner order is the same as in ArcPoints and TrianglePoints, so vertices pair by index in
     * ShapeMorphPaths.
     */
    public PointF[] getPointsA(int side) {
        final float a = side * 0.2f;
        final float b = side * 0.4f;
        final float c = side * 0.8f;
        return new PointF[]{
                new PointF(a, a),
                new PointF(b, a),
                new PointF(b, c),
                new PointF(a, c)
        };
    }

    public PointF[] getPointsB(int side) {
        final float a = side * 0.2f;
        final float b = side * 0.6f;
        final float c = side * 0.8f;
        return new PointF[]{
                new PointF(b, a),
                new PointF(c, a),
                new PointF(c, c),
                new PointF(b, c)
        };
    }
}
