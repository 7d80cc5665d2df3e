package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for Audience Network's AdIconView, the MediaView that shows a native ad's icon.
 * Layouts declare it; with no ad ever loaded it stays empty.
 */
public class AdIconView extends MediaView {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
