/*
 * Draws a fixed-size hollow white ring: the constructor sets a 40 dp square and a 2 dp stroke,
 * onMeasure always reports that square, and onDraw centres the ring in it.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A white circle outline, the empty pie of a determinate HUD.
 */
class PieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public PieView(Context context) {
        super(context);
        size = DisplayUtils.dpToPixel(40, context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dpToPixel(2, context));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Subtracting the stroke keeps its outer half inside the view: size 120 with stroke 6
        // gives radius 57, so the outer edge sits at 60.
        canvas.drawCircle(size / 2f, size / 2f, (size - paint.getStrokeWidth()) / 2f, paint);
    }
}
