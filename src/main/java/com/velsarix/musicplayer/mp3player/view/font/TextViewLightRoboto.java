/*
 * TextView that sets its typeface from the asset fonts/Roboto-Light_0.ttf in each of the standard
 * View constructors; attrs may be null, as the annotation marks.
 */
package com.velsarix.musicplayer.mp3player.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewLightRoboto extends TextView {

    public TextViewLightRoboto(Context context) {
        super(context);

        setType(context);
    }

    public TextViewLightRoboto(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextViewLightRoboto(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }


    /**
     * Runs after super, so it replaces any typeface set by XML attributes or styles; each instance
     * loads its own Typeface from the asset file.
     */
    private void setType(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light_0.ttf");
        setTypeface(tf);
    }
}
