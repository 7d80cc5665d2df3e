/*
 * A RelativeLayout that measures itself at an exact height: the last height it was laid out at,
 * the value given to setHeigh, or a value computed from the screen size while that height is still
 * zero. The height field holds this value, and onSizeChanged and setHeigh both write to it.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;

public class MusicFilterPartial extends RelativeLayout {

    private Context context;
    private int height;
    private int measureSpec;

    public MusicFilterPartial(Context context) {
        super(context);
        this.context = context;
    }

    public MusicFilterPartial(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public int getValue() {
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // The cached spec lets a repeat measure reuse the same exact height without working it out
        // again.
        if (measureSpec == this.measureSpec) {
            super.onMeasure(widthMeasureSpec, measureSpec);
            return;
        }
        this.measureSpec = measureSpec;
        if (height == 0) {
            // Fallback when no height is known: screen height minus 90% of screen width and 5% of
            // screen height; for 1080x1920 that gives 1920 - (972 + 96) = 852.
            int songInfoHeigh = (ScreenUtils.getScreenWidth(context) * 90 / 100);
            this.measureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(context) - (songInfoHeigh + 5 * ScreenUtils.getScreenHeight(context) / 100), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, this.measureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        // Records the laid-out height so that later measures keep it.
        height = h;
        super.onSizeChanged(w, h, ow, oh);
    }

    /**
     * Only stores the value; it takes effect on the next measure pass.
     */
    public void setHeigh(int value) {
        height = value;
    }


}
