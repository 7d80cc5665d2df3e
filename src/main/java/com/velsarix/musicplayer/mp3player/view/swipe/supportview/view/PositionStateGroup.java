/*
 * A ViewGroup that only holds a left/right position flag, defaulting to right. Changing the flag
 * requests a new layout. onLayout is empty, so the group itself positions no children.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PositionStateGroup extends ViewGroup {
    // 1 = left, 2 = right
    private int positionState = 2;

    public PositionStateGroup(Context context) {
        super(context);
    }

    public PositionStateGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionStateGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }


    public int getPositionState() {
        return positionState;
    }

    public boolean isPositionLeft() {
        return positionState == 1;
    }

    public boolean isPositionRight() {
        return positionState == 2;
    }

    public void setPositionState(int state) {
        this.positionState = state;
        // Position changes here trigger a layout pass, unlike PositionStateView, which only
        // redraws.
        requestLayout();
    }
}
