/*
 * A linear layout item that looks up its icon and text children once inflation finishes. It then
 * exposes setters for the icon bitmap, the icon background, the text colour and the title, plus
 * plain holders for an index and a parent position.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

public class AngleItemCommon extends LinearLayout {

    /**
     * The index stays -1 until setIndex is called.
     */
    private int index = -1;
    private ImageView icon;
    private TextView text;
    /**
     * parentX and parentY are only stored for callers; nothing in this class reads them.
     */
    private double parentX;
    private double parentY;


    public AngleItemCommon(Context context) {
        this(context, null);
    }

    public AngleItemCommon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleItemCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public ImageView getIcon() {
        return icon;
    }

    public int getIndex() {
        return index;
    }

    public double getParentX() {
        return parentX;
    }

    public double getParentY() {
        return parentY;
    }

    public TextView getText() {
        return text;
    }

    public String getTitle() {
        return text.getText().toString();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // icon and text are null until this runs, so the icon, colour and title methods need an
        // inflated item.
        icon = (ImageView) findViewById(R.id.k5);
        text = (TextView) findViewById(R.id.k6);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemIcon(Bitmap iconBitmap) {
        icon.setImageBitmap(iconBitmap);
    }


    public void setItemIconBackground(Drawable background) {
        icon.setBackgroundDrawable(background);
    }


    public void setParentX(double parentX) {
        this.parentX = parentX;
    }

    public void setParentY(double parentY) {
        this.parentY = parentY;
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setTitle(String title) {
        // A title over ten characters is cut to its first eight plus two dots, so the result is
        // ten characters long. For example, "Instrumental" (12) becomes "Instrume..", while a
        // ten-character title is shown whole. The title must not be null.
        if (title.length() > 10) {
            text.setText(title.substring(0, 8) + "..");
        } else {
            text.setText(title);
        }
    }

}
