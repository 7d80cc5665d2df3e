/*
 * Extends slide progress with a settle result and one-shot swipe-direction callbacks, all invoked
 * by SlideEdgeView.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.view;

import android.view.View;

public interface EdgeSlideListener extends SlideProgressListener {

    /**
     * isSettled is true when the release velocity passes the fling threshold in SlideEdgeView.
     */
    void onEdgeSlideSettled(View view, boolean isSettled);
    void onSwipeRight();
    void onSwipeLeft();
}
