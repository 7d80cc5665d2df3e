package com.kaopiz.kprogresshud;

import android.content.Context;

class DisplayUtils {

    /**
     * Converts dp to whole pixels with the display density; the fraction is dropped.
     */
    static int dpToPixel(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
