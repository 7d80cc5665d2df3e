package com.velsarix.musicplayer.mp3player.view.swipe;

import android.content.Context;

import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleItemCommon;

/**
 * The fixed inner ring of the wheel: one item per page, the current page's in the selected
 * colour.
 */
public class AngleIndicator extends com.velsarix.musicplayer.mp3player.view.customview.AngleLayout {
    int normalColor;
    int selectedColor;

    AngleIndicator(Context context) {
        super(context);
    }

    public void setIndicator(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((AngleItemCommon) getChildAt(i)).setTextColor(i == index ? selectedColor : normalColor);
        }
    }
}
