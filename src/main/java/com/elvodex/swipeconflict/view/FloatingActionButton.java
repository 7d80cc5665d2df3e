package com.elvodex.swipeconflict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvodex.swipeconflict.ViewIds;

/**
 * One partner app in the floating menu (layout item_floatting_button): its thumbnail, and a
 * "new" text for an app that is not installed yet.
 */
public class FloatingActionButton extends FrameLayout {
    private ImageView imageIcon;
    private TextView newText;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageIcon = (ImageView) findViewById(ViewIds.img_floating__icon);
        newText = (TextView) findViewById(ViewIds.tv_floating__new);
    }

    public ImageView getImageIcon() {
        return imageIcon;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageIcon.setScaleType(scaleType);
    }

    /**
     * The point the button scales and turns about.
     */
    public void setPosition(float x, float y) {
        setPivotX(x);
        setPivotY(y);
    }

    public void setVisibleText(boolean visible) {
        newText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The label the menu keeps under the fab_label tag, or null when it has none.
     */
    public TextView getLabelView() {
        return (TextView) getTag(ViewIds.fab_label);
    }
}
