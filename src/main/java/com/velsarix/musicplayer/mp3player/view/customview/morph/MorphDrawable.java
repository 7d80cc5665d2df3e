/*
 * Draws two filled four-point polygons that morph from one shape pair to another and rotate while
 * a 400 ms animation runs on a host view. setState turns the old and new state into a transition
 * code and restarts the animation. DrawableAnimation then pushes each frame's time into
 * setProgress, which invalidates. draw rebuilds both paths from ShapeMorphPaths for the current
 * code and progress, and AnimationStateListener keeps running in step with the animation.
 */
package com.velsarix.musicplayer.mp3player.view.customview.morph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class MorphDrawable extends Drawable {
    private Paint paint;
    private Context context;
    private Animation animation;
    /**
     * Written by AnimationStateListener and read through isRunning; it is package-private so the
     * listener can set it.
     */
    boolean running;

    /**
     * Logical state, starting at 0; setState only animates between 0, 1 and 2.
     */
    private int state = 0;
    /**
     * Transition code set by setState; it selects the path pair in createFirstShape and
     * createSecondShape and the rotation range in draw.
     */
    private int shapeType = 0;
    /**
     * Side of the square drawing area in pixels; every path coordinate, the rotation pivot and
     * both intrinsic dimensions come from it.
     */
    private int size = 100;
    private float progress = 0f;
    private int color;
    /**
     * Drawable-level alpha, multiplied into the color's own alpha at draw time.
     */
    private int alpha = 255;
    private View view;

    public MorphDrawable(Context context, View view, int size, int color) {
        // The delegated constructor does not read size or color, so assigning them afterwards is
        // enough; the two-argument form leaves size at 100 and color at 0.
        this(context, view);
        this.size = size;
        this.color = color;
    }

    /**
     * Truncates toward zero after scaling by density; for example, 24 dp at density 2.625 gives
     * 63, and 10 dp at 1.5 gives 15.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density);
    }

    public MorphDrawable(Context context, View view) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        // Filling and stroking at width 1 extends each polygon by half a pixel, so halves sharing
        // an edge, such as the arc halves at side/2, overlap.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        this.view = view;
        initAnimation();
    }

    /**
     * Called on every animation frame; invalidateSelf asks the drawable's callback to redraw so
     * the new progress is painted.
     */
    void setProgress(float p) {
        this.progress = p;
        invalidateSelf();
    }

    /**
     * Codes 0, 1, 2, 3 and 5 have their own case; any other value, including code 4 from the
     * 2-to-0 transition, uses square-to-arc.
     */
    private Path createFirstShape() {
        Path p;
        switch (shapeType) {
            case 0:
                p = ShapeMorphPaths.morphArcTriangle(size, progress);
                break;
            case 1:
                p = ShapeMorphPaths.morphTriangleArc(size, progress);
                break;
            case 2:
                p = ShapeMorphPaths.morphTriangleSquare(size, progress);
                break;
            case 3:
                p = ShapeMorphPaths.morphSquareTriangle(size, progress);
                break;
            case 5:
                p = ShapeMorphPaths.morphArcSquare(size, progress);
                break;
            default:
                p = ShapeMorphPaths.morphSquareArc(size, progress);
                break;
        }
        return p;
    }

    /**
     * Right-half counterpart of createFirstShape, using the same code mapping with the Alt paths.
     */
    private Path createSecondShape() {
        Path p;
        switch (shapeType) {
            case 0:
                p = ShapeMorphPaths.morphArcTriangleAlt(size, progress);
                break;
            case 1:
                p = ShapeMorphPaths.morphTriangleArcAlt(size, progress);
                break;
            case 2:
                p = ShapeMorphPaths.morphTriangleSquareAlt(size, progress);
                break;
            case 3:
                p = ShapeMorphPaths.morphSquareTriangleAlt(size, progress);
                break;
            case 5:
                p = ShapeMorphPaths.morphArcSquareAlt(size, progress);
                break;
            default:
                p = ShapeMorphPaths.morphSquareArcAlt(size, progress);
                break;
        }
        return p;
    }

    private void restartAnimation() {
        // The one animation object is reused, so reset rewinds it to progress 0 before
        // startAnimation plays it on the host view, where it advances only while that view is
        // drawn.
        animation.reset();
        view.startAnimation(animation);
    }

    private void initAnimation() {
        Animation first = new DrawableAnimation(this);
        first.setDuration(400);
        first.setRepeatMode(Animation.RESTART);
        first.setInterpolator(new DecelerateInterpolator());
        first.setAnimationListener(new AnimationStateListener(this));
        animation = first;
    }

    /**
     * Maps the transition to a code: 0→1 gives 0, 0→2 gives 5, 1→0 gives 1, 1→2 gives 2, 2→0 gives
     * 4, and 2→1 gives 3, each restarting the animation. An equal state does nothing, and a
     * current state outside 0–2 returns without storing.
     */
    public void setState(int state) {
        if (state != this.state) {
            switch (this.state) {
                case 0:
                    switch (state) {
                        case 1:
                            shapeType = 0;
                            restartAnimation();
                            break;
                        case 2:
                            shapeType = 5;
                            restartAnimation();
                            break;
                    }
                    break;
                case 1:
                    switch (state) {
                        case 0:
                            shapeType = 1;
                            restartAnimation();
                            break;
                        case 2:
                            shapeType = 2;
                            restartAnimation();
                            break;
                    }
                    break;
                case 2:
                    switch (state) {
                        case 0:
                            shapeType = 4;
                            restartAnimation();
                            break;
                        case 1:
                            shapeType = 3;
                            restartAnimation();
                            break;
                    }
                    break;
                default:
                    return;
            }

            // Reached for any change from state 0, 1 or 2, including a new value that had no case
            // and started no animation.
            this.state = state;
        }
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        float rotation = 0f;
        // Codes 0, 3 and 4 rotate from 0° to 90° over the animation, and codes 1, 2 and 5 from 90°
        // to 180°; for example, code 5 at progress 0.5 gives 135°.
        switch (shapeType) {
            case 0:
                rotation = (progress * 90);
                break;
            case 5:
                rotation = 90 + (progress * 90);
                break;
            case 1:
                rotation = 90 + (progress * 90);
                break;
            case 2:
                rotation = 90 + (progress * 90);
                break;
            case 3:
                rotation = (progress * 90);
                break;
            case 4:
                rotation = (progress * 90);
                break;
        }
        // Paths use 0..size coordinates from the canvas origin and ignore the drawable's bounds;
        // save and restoreToCount keep the rotation from affecting later drawing.
        int saveCount = canvas.save();
        canvas.rotate(rotation, size / 2f, size / 2f);
        paint.setColor(color);
        // Combines both alphas; for example, a color alpha of 200 with setAlpha(128) gives
        // 200·128/255 = 100 after integer division.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        canvas.drawPath(createFirstShape(), paint);
        canvas.drawPath(createSecondShape(), paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Skips the redraw when the value is unchanged.
        if (alpha != this.alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter goes on the shared paint, so it applies to both polygons from the next draw.
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
