/*
 * Draws a plus sign as two overlapping rectangles, each 2*halfWidth thick, running from inset to
 * length minus inset and centred on center.
 */
package com.elvodex.swipeconflict.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

class CrossShape extends Shape {
    final PlusFloatingButton parent;
    final float inset;
    final float center;
    final float halfWidth;
    final float length;

    CrossShape(PlusFloatingButton outerClass, float inset, float center, float halfWidth, float length) {
        super();
        parent = outerClass;
        this.inset = inset;
        this.center = center;
        this.halfWidth = halfWidth;
        this.length = length;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // With length 40, inset 10, center 20 and halfWidth 2, the bars span (10,18)-(30,22) and
        // (18,10)-(22,30).
        canvas.drawRect(inset, center - halfWidth, length - inset, halfWidth + center, paint);
        canvas.drawRect(center - halfWidth, inset, center + halfWidth, length - inset, paint);
    }
}
