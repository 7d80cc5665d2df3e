/*
 * This ViewGroup places each AngleItemCommon child as a square of side 2 * childSize, centred on
 * that child's own parent X and Y coordinates.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleItemCommon;

public class AngleLayout extends ViewGroup {


    private int childSize;
    public AngleLayout(Context context) {
        super(context);
        // childSize is half the side of each child square, in pixels.
        childSize = getResources().getDimensionPixelSize(R.dimen.t_);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children that are not AngleItemCommon are measured but never laid out here.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AngleItemCommon) {
                AngleItemCommon childView = (AngleItemCommon) getChildAt(i);

                // For example, with parentX 100, parentY 200 and childSize 30, the bounds are left
                // 70, top 170, right 130, bottom 230.
                childView.layout((int) (childView.getParentX() - childSize), (int) (childView.getParentY() - childSize),
                        (int) (childView.getParentX() + childSize), (int) (childView.getParentY() + childSize));
            }
        }
    }
    
    

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measure each child view
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            childView.measure(childSize * 2, childSize * 2);
        }
    }

}
