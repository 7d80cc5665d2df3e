/*
 * Wraps one drawable as a single-layer LayerDrawable and draws it turned by a settable angle in
 * degrees.
 */
package com.elvodex.swipeconflict.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

class RotatableDrawable extends LayerDrawable {
    private float rotation;

    public RotatableDrawable(Drawable drawable) {
        super(new Drawable[] { drawable });
    }

    /**
     * Draws the layers rotated around the centre of the bounds.
     */
    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the rotation to this draw and leave the canvas as it was for later
        // drawing.
        canvas.save();
        canvas.rotate(rotation, getBounds().centerX(), getBounds().centerY());
        super.draw(canvas);
        canvas.restore();
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        // invalidateSelf asks for a redraw, so each animated setRotation shows on screen.
        invalidateSelf();
    }
}
