/*
 * A LinearLayout whose background is a rounded-rectangle GradientDrawable, rebuilt from the stored
 * colour and radius each time either setter runs.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The HUD's box: a rounded rectangle in one colour behind the spinner and labels.
 */
public class BackgroundLayout extends LinearLayout {
    /**
     * Both start at 0, so until setColor runs the box is fully transparent, and until
     * setCornerRadius runs its corners are square.
     */
    private int color;
    private float cornerRadius;

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        updateBackground();
    }

    /**
     * The radius is in dp.
     */
    public void setCornerRadius(float radius) {
        // Stored in pixels after conversion: 10 dp at density 2 gives 20 px.
        cornerRadius = DisplayUtils.dpToPixel(radius, getContext());
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        setBackground(drawable);
    }
}
