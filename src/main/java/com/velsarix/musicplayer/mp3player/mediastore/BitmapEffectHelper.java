package com.velsarix.musicplayer.mp3player.mediastore;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Bitmaps and paint of the falling-particle effect of the swipe themes.
 */
public class BitmapEffectHelper {
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A particle made from a theme icon: an ARGB_8888 copy, so its transparent parts stay
     * transparent when it is scaled and rotated.
     */
    public static Bitmap createEffectBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public static Paint createPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }
}
