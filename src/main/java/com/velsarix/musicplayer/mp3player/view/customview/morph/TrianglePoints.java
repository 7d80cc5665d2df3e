/*
 * Gives the left (A) and right (B) halves of one triangle with its apex at (0.5, 0.1)·side and its
 * base at y = 0.7·side. Each half has four points, with the apex repeated, so it can be
 * interpolated against the four-corner sets.
 */
package com.velsarix.musicplayer.mp3player.view.customview.morph;

import android.graphics.PointF;

class TrianglePoints {
    public PointF[] getPointsA(int side) {
        final float a = side * 0.50f;
        final float b = side * 0.10f;
        final float c = side * 0.70f;
        // 0.5 − 0.2√3 ≈ 0.1536; the base runs from about 0.154·side to 0.846·side, and a width of
        // 0.4√3 ≈ 0.693 with a height of 0.6 makes the triangle equilateral.
        final float d = side * (0.5f - (0.2f * (float) (Math.sqrt(3.0))));
        return new PointF[]{
                new PointF(a, b),
                new PointF(a, b),
                new PointF(a, c),
                new PointF(d, c)
        };
    }

    public PointF[] getPointsB(int side) {
        final float a = side * 0.50f;
        final float b = side * 0.10f;
        final float c = side * 0.70f;
        final float d = side * (0.5F + (0.2f * (float) (Math.sqrt(3.0))));
        return new PointF[]{
                new PointF(a, b),
                new PointF(a, b),
                new PointF(d, c),
                new PointF(a, c)
        };
    }
}
