package com.elvodex.swipeconflict.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import com.elvodex.swipeconflict.Dimen;

/**
 * The round button with a plus sign in plusColor.
 */
public class PlusFloatingButton extends ImageFloatingButton {
    int plusColor;

    public PlusFloatingButton(Context context) {
        super(context);
        plusColor = Color.WHITE;
    }

    /**
     * A plus of fab_plus_icon_size, centred in a square of the given size.
     */
    @Override
    Drawable createIconDrawable(float size) {
        float plusSize = getResources().getDimension(Dimen.fab_plus_icon_size);
        float halfStroke = getResources().getDimension(Dimen.fab_plus_icon_stroke) / 2f;
        ShapeDrawable drawable = new ShapeDrawable(new CrossShape(this, (size - plusSize) / 2f, size / 2f, halfStroke, size));
        Paint paint = drawable.getPaint();
        paint.setColor(plusColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return drawable;
    }
}
