/*
 * Draws a round button entirely from code as a three-layer background of fill circle, gradient rim
 * and icon, inset so that a margin set by the shadow dimensions surrounds the circle. setSize
 * picks the circle diameter, fixes the square measured size and builds the background through
 * applyMenuColors. Subclasses supply the icon by overriding createIconDrawable, as
 * PlusFloatingButton does. The colour fields are read only when the background is built, so
 * applyMenuColors must be called again after they change.
 */
package com.elvodex.swipeconflict.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageButton;

import com.elvodex.swipeconflict.Dimen;

/**
 * A round button: a filled circle in colorNormal (colorPressed while pressed), a shaded rim and
 * an icon in the middle. The background is built by setSize, not by the constructor, so a
 * subclass can set its own fields first.
 */
public class ImageFloatingButton extends ImageButton {
    /**
     * Any value other than SIZE_MINI, not only SIZE_NORMAL, gives the normal size in setSize.
     */
    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    int colorNormal;
    int colorPressed;
    boolean strokeVisible;
    /**
     * circleSize and drawableSize stay 0 until setSize runs, so before that onMeasure reports 0 by
     * 0 and no background is set.
     */
    private float circleSize;
    private float shadowRadius;
    private float shadowOffset;
    private int drawableSize;

    public ImageFloatingButton(Context context) {
        super(context);
        colorNormal = Color.DKGRAY;
        colorPressed = Color.GRAY;
        strokeVisible = true;
        shadowRadius = getResources().getDimension(Dimen.fab_shadow_radius);
        shadowOffset = getResources().getDimension(Dimen.fab_shadow_offset);
    }

    /**
     * SIZE_MINI or SIZE_NORMAL; the button then measures the circle plus its shadow margin.
     */
    public void setSize(int size) {
        circleSize = getResources().getDimension(size == SIZE_MINI ? Dimen.fab_size_mini : Dimen.fab_size_normal);
        // Example: a 56 px circle with a 3 px shadow radius gives a 62 px square, leaving 3 px on
        // the left and right of the circle.
        drawableSize = (int) (circleSize + 2 * shadowRadius);
        applyMenuColors(true);
        requestLayout();
    }

    /**
     * The point the button scales and turns about.
     */
    public void setPosition(float x, float y) {
        setPivotX(x);
        setPivotY(y);
    }

    Drawable createIconDrawable(float size) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * Rebuilds the background from colorNormal, colorPressed and strokeVisible, with the icon when
     * showIcon is true.
     */
    void applyMenuColors(boolean showIcon) {
        float strokeWidth = getResources().getDimension(Dimen.fab_stroke_width);
        float iconSize = getResources().getDimension(Dimen.fab_icon_size);
        // Layers are inset by index below, so the fill must stay first, the rim second and the
        // icon third.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {
                createFillDrawable(),
                createInnerStrokesDrawable(colorNormal, strokeWidth),
                showIcon ? createIconDrawable(iconSize) : new ColorDrawable(Color.TRANSPARENT)
        });
        int circleInsetHorizontal = (int) shadowRadius;
        // This shifts the circle down by shadowOffset within the square: a radius of 3 and an
        // offset of 1 give a top inset of 2 and a bottom inset of 4.
        int circleInsetTop = (int) (shadowRadius - shadowOffset);
        int circleInsetBottom = (int) (shadowRadius + shadowOffset);
        // Centres the icon in the circle: a 56 px circle and a 24 px icon give 16 px added on each
        // side.
        int iconOffset = (int) (circleSize - iconSize) / 2;
        layerDrawable.setLayerInset(0, circleInsetHorizontal, circleInsetTop, circleInsetHorizontal, circleInsetBottom);
        layerDrawable.setLayerInset(1, circleInsetHorizontal, circleInsetTop, circleInsetHorizontal, circleInsetBottom);
        layerDrawable.setLayerInset(2, circleInsetHorizontal + iconOffset, circleInsetTop + iconOffset,
                circleInsetHorizontal + iconOffset, circleInsetBottom + iconOffset);
        setBackground(layerDrawable);
    }

    private Drawable createFillDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state must be added before the empty state set, because a StateListDrawable
        // uses the first entry that matches and the empty set matches every state.
        drawable.addState(new int[] { android.R.attr.state_pressed }, createCircleDrawable(colorPressed));
        drawable.addState(new int[] {}, createCircleDrawable(colorNormal));
        return drawable;
    }

    private Drawable createCircleDrawable(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        drawable.getPaint().setAntiAlias(true);
        return drawable;
    }

    /**
     * A rim lighter at the top and darker at the bottom, fading to the fill colour at the middle.
     */
    private Drawable createInnerStrokesDrawable(int color, float strokeWidth) {
        // With strokeVisible false the rim layer is a transparent placeholder, so the layer
        // indices stay fixed.
        if (!strokeVisible) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        Paint paint = drawable.getPaint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The top is 10% brighter and the bottom 10% darker in HSV value; brightening is capped at
        // 1, so a colour already at full value gets no lighter top.
        int bottom = adjustBrightness(color, 0.9f);
        int top = adjustBrightness(color, 1.1f);
        drawable.setShaderFactory(new GradientShaderFactory(this, top, halfTransparent(top), color, halfTransparent(bottom), bottom));
        return drawable;
    }

    private static int adjustBrightness(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = Math.min(hsv[2] * factor, 1f);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    private static int halfTransparent(int color) {
        // Halves only the alpha: an opaque colour with alpha 255 becomes 127, since integer
        // division drops the fraction.
        return Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so layout params cannot resize the button; only
        // setSize changes its size.
        setMeasuredDimension(drawableSize, drawableSize);
    }
}
