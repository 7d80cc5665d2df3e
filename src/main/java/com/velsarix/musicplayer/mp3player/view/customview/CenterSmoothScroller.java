/*
 * Scroller whose target offset centres a child inside the visible box rather than aligning its
 * edges; the snap preference is ignored.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

class CenterSmoothScroller extends LinearSmoothScroller {
    CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        @SuppressWarnings("UnnecessaryLocalVariable")
        int center = boxStart + (boxEnd - boxStart) / 2;
        int childCenter = viewStart + (viewEnd - viewStart) / 2;
        // The offset is the box centre minus the child centre: box 0..1000 and child 100..300 give
        // 500 - 200 = 300.
        return center - childCenter;
    }
}
