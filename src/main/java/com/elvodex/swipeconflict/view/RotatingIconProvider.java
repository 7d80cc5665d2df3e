/*
 * Main menu button whose plus icon turns with the menu. createIconDrawable wraps the icon in a
 * RotatableDrawable, shares it as menu.iconRotator, and adds a 0 to 135 degree turn to the expand
 * set and a 135 to 0 turn to the collapse set. applyMenuColors copies the menu's colours into the
 * inherited fields before the base class applies them.
 */
package com.elvodex.swipeconflict.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.OvershootInterpolator;

class RotatingIconProvider extends PlusFloatingButton {
    final FloatingActionsMenu menu;

    RotatingIconProvider(FloatingActionsMenu floatingactionsmenu, Context context) {
        super(context);
        menu = floatingactionsmenu;
    }

    @Override
    Drawable createIconDrawable(float size) {
        RotatableDrawable rotatableDrawable = new RotatableDrawable(super.createIconDrawable(size));
        menu.iconRotator = rotatableDrawable;
        OvershootInterpolator interpolator = new OvershootInterpolator();
        // The "rotation" name reaches setRotation by reflection, so renaming that setter would
        // stop the turn. Each call adds another pair of animators to the menu's sets.
        ObjectAnimator collapseRotation = ObjectAnimator.ofFloat(rotatableDrawable, "rotation", new float[] {
            135F, 0.0F
        });
        ObjectAnimator expandRotation = ObjectAnimator.ofFloat(rotatableDrawable, "rotation", new float[] {
            0.0F, 135F
        });
        collapseRotation.setInterpolator(interpolator);
        expandRotation.setInterpolator(interpolator);
        menu.expandAnimator.play(expandRotation);
        menu.collapseAnimator.play(collapseRotation);
        return rotatableDrawable;
    }

    @Override
    void applyMenuColors(boolean flag) {
        plusColor = menu.plusIconColor;
        colorNormal = menu.addButtonColorNormal;
        colorPressed = menu.addButtonColorPressed;
        strokeVisible = menu.addButtonStrokeVisible;
        super.applyMenuColors(true);
    }
}
