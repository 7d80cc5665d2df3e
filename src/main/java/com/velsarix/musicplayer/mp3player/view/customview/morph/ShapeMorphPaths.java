/*
 * Builds the closed four-point paths MorphDrawable draws, each interpolating one shape's point set
 * toward another's at fraction t. Plain methods pair the A sets, which lie left of or up to
 * side/2, and Alt methods pair the B sets on the right. A plain call and an Alt call with the same
 * t together give both halves of one frame, and new point arrays are made on every call.
 */
package com.velsarix.musicplayer.mp3player.view.customview.morph;

import android.graphics.Path;
import android.graphics.PointF;

class ShapeMorphPaths {
    /**
     * t = 0 gives a and t = 1 gives b; for example, a = 20, b = 50 and t = 0.5 give 35.
     */
    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    static Path morphSquareArc(int side, float t) {
        return buildMorphPath(new SquarePoints().getPointsA(side), new ArcPoints().getPointsA(side), t);
    }

    /**
     * Moves each vertex in a straight line from from[i] to to[i], so both arrays need at least
     * four points in matching corner order. For example, morphSquareArc with side 100 and t = 0.5
     * takes vertex 1 from (40,20) toward (50,20), landing at (45,20).
     */
    private static Path buildMorphPath(PointF[] from, PointF[] to, float t) {
        Path p = new Path();
        p.moveTo(lerp(from[0].x, to[0].x, t), lerp(from[0].y, to[0].y, t));
        p.lineTo(lerp(from[1].x, to[1].x, t), lerp(from[1].y, to[1].y, t));
        p.lineTo(lerp(from[2].x, to[2].x, t), lerp(from[2].y, to[2].y, t));
        p.lineTo(lerp(from[3].x, to[3].x, t), lerp(from[3].y, to[3].y, t));
        // Joins the last vertex back to the first; where a triangle set repeats its apex, two
        // vertices coincide and the closed quad shows as a triangle at that end.
        p.close();
        return p;
    }

    static Path morphSquareArcAlt(int side, float t) {
        return buildMorphPath(new SquarePoints().getPointsB(side), new ArcPoints().getPointsB(side), t);
    }

    static Path morphArcSquare(int side, float t) {
        return buildMorphPath(new ArcPoints().getPointsA(side), new SquarePoints().getPointsA(side), t);
    }

    static Path morphArcSquareAlt(int side, float t) {
        return buildMorphPath(new ArcPoints().getPointsB(side), new SquarePoints().getPointsB(side), t);
    }

    static Path morphSquareTriangle(int side, float t) {
        return buildMorphPath(new SquarePoints().getPointsA(side), new TrianglePoints().getPointsA(side), t);
    }

    static Path morphSquareTriangleAlt(int side, float t) {
        return buildMorphPath(new SquarePoints().getPointsB(side), new TrianglePoints().getPointsB(side), t);
    }

    static Path morphTriangleSquare(int side, float t) {
        return buildMorphPath(new TrianglePoints().getPointsA(side), new SquarePoints().getPointsA(side), t);
    }

    static Path morphTriangleSquareAlt(int side, float t) {
        return buildMorphPath(new TrianglePoints().getPointsB(side), new SquarePoints().getPointsB(side), t);
    }

    static Path morphArcTriangle(int side, float t) {
        return buildMorphPath(new ArcPoints().getPointsA(side), new TrianglePoints().getPointsA(side), t);
    }

    static Path morphArcTriangleAlt(int side, float t) {
        return buildMorphPath(new ArcPoints().getPointsB(side), new TrianglePoints().getPointsB(side), t);
    }

    static Path morphTriangleArc(int side, float t) {
        return buildMorphPath(new TrianglePoints().getPointsA(side), new ArcPoints().getPointsA(side), t);
    }

    static Path morphTriangleArcAlt(int side, float t) {
        return buildMorphPath(new TrianglePoints().getPointsB(side), new ArcPoints().getPointsB(side), t);
    }
}
