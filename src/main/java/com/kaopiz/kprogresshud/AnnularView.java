/*
 * Draws one grey stroked circle in a fixed square of 40 dp, whatever size the parent offers.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A grey ring, the empty track of a determinate HUD.
 */
class AnnularView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public AnnularView(Context context) {
        super(context);
        size = DisplayUtils.dpToPixel(40, context);
        paint.setColor(context.getResources().getColor(ColorIds.kprogresshud_grey_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dpToPixel(3, context));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves out the stroke width so the stroke, which is centred on the path,
        // stays inside the square: at density 2, a size of 80 px and a stroke of 6 px give a
        // radius of 37 px.
        canvas.drawCircle(size / 2f, size / 2f, (size - paint.getStrokeWidth()) / 2f, paint);
    }
}
