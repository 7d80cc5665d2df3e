/*
 * Provides an ImageView base that keeps its Context and an on/off flag that subclasses can check
 * while drawing.
 */
package com.velsarix.musicplayer.mp3player.rating;

import android.content.Context;
import android.widget.ImageView;

public abstract class EffectImageView extends ImageView {
    protected Context context;
    protected boolean hasEffect;

    public EffectImageView(Context context) {
        super(context);
        this.context = context;
    }

    public void setEnableEffect(boolean enable) {
        if (enable) {
            this.hasEffect = true;
            invalidate();
        } else {
            this.hasEffect = false;
        }
    }
}
