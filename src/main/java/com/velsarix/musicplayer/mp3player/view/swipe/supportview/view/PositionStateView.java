/*
 * Base view that holds a left/right position flag and redraws when it changes; the themed views
 * and SlideEdgeView read it in onDraw and in their touch handling.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PositionStateView extends View {
    // 1 = left, 2 = right
    public int positionState = 1;

    public PositionStateView(Context context) {
        this(context, null);
    }

    public PositionStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isPositionLeft() {
        return positionState == 1;
    }

    public boolean isPositionRight() {
        return positionState == 2;
    }

    public void setPositionState(int positionState) {
        this.positionState = positionState;
        // Redraw so subclasses repaint for the new side.
        invalidate();
    }
}
