/*
 * CheckBox whose label uses the typeface from the asset fonts/Roboto-Regular_0.ttf, applied in
 * each standard View constructor.
 */
package com.velsarix.musicplayer.mp3player.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckBoxRegularRoboto extends CheckBox {
    public CheckBoxRegularRoboto(Context context) {
        super(context);

        setType(context);
    }

    public CheckBoxRegularRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public CheckBoxRegularRoboto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }

    /**
     * Runs after super, so it replaces any typeface set by XML attributes or styles; each instance
     * loads its own Typeface from the asset file.
     */
    private void setType(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular_0.ttf");
        setTypeface(tf);
    }
}
