/*
 * Supplies a vertical five-colour gradient for a ShapeDrawable, built anew each time the drawable
 * asks for a shader at new bounds.
 */
package com.elvodex.swipeconflict.view;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    final ImageFloatingButton owner;
    final int color1;
    final int color2;
    final int color3;
    final int color4;
    final int color5;

    GradientShaderFactory(ImageFloatingButton button, int color1, int color2, int color3, int color4, int color5) {
        super();
        owner = button;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
    }

    @Override
    public Shader resize(int width, int height) {
        // The division is done on integers before widening, so width 41 gives x 20.0. The colours
        // sit at 0, 20, 50, 80 and 100 percent of the height, and CLAMP extends the end colours
        // past the edges.
        float f = width / 2;
        return new LinearGradient(f, 0.0F, f, height, new int[] { color1, color2, color3, color4, color5 }, new float[] { 0.0F, 0.2F, 0.5F, 0.8F, 1.0F }, Shader.TileMode.CLAMP);
    }
}
