package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

/**
 * The spinner image turned 30 degrees a frame, 12 frames a second at speed 1, while the view is
 * attached to a window.
 */
class IndeterminateSpinView extends ImageView implements SpinnerView, DeterminateView, Runnable {
    private float rotateDegrees;
    private int frameTime;
    private boolean needToUpdateView;

    public IndeterminateSpinView(Context context) {
        super(context);
        setImageResource(SpinnerIds.kprogresshud_spinner);
        frameTime = 1000 / 12;
    }

    /**
     * Tints the image. A colour of 0 (fully transparent) leaves it as it is.
     */
    @Override
    public void setSpinnerColor(int color) {
        setColorFilter(color);
    }

    /**
     * Speed 2 turns twice as fast as speed 1.
     */
    @Override
    public void setAnimationSpeed(int speed) {
        frameTime = (int) (1000 / 12 / (float) speed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(rotateDegrees, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        needToUpdateView = true;
        post(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        needToUpdateView = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        rotateDegrees = (rotateDegrees + 30) % 360;
        invalidate();
        if (needToUpdateView) {
            postDelayed(this, frameTime);
        }
    }
}
