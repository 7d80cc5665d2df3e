/*
 * Draws a white outlined pill of a fixed 100 by 20 dp, ignoring the size the parent offers.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A white rounded outline, the empty bar of a determinate HUD.
 */
class BarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int width;
    private final int height;

    public BarView(Context context) {
        super(context);
        width = DisplayUtils.dpToPixel(100, context);
        height = DisplayUtils.dpToPixel(20, context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dpToPixel(2, context));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke because the stroke straddles the rectangle's edge, and without
        // the inset its outer half would be clipped; a 4 px stroke gives a 2 px inset.
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, width - inset, height - inset);
        // A corner radius of half the height makes both ends full semicircles.
        canvas.drawRoundRect(bounds, height / 2f, height / 2f, paint);
    }
}
