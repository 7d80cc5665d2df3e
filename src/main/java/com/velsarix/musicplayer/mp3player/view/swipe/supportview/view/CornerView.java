/*
 * A square touch target, sized from the screen width, that reports a finished touch to a
 * CornerClickListener. It consumes every touch event it receives and fires the callback only on
 * ACTION_UP. Like the themed views, it posts the loading-tutorial event when inflation finishes.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class CornerView extends FrameLayout {
    private static final String TAG = CornerView.class.getCanonicalName();
    private Context context;
    private CornerClickListener cornerListener;
    /**
     * Starts at 1 and is set to 1 again in the constructor; it changes only through setState.
     */
    private int state = 1;
    /**
     * Stored by setPositionState, which also invalidates; nothing in this class reads it.
     */
    private int positionState;

    public CornerView(Context context) {
        this(context, null);
    }

    public CornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setState(1);
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e(TAG, "onFinishInflate: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On a 1080 px screen the desired size is 1080 * 14 / 100 = 151 px (integer division drops
        // the .2).
        int desiredWidth = ScreenUtils.getScreenWidth(context) * 14 / 100;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredWidth, heightSize);
        } else {
            //Be whatever you want
            height = desiredWidth;
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                cornerListener.onCornerClick();
                break;
        }

        // Returning true for every action keeps the gesture delivered to this view through to
        // ACTION_UP.
        return true;
    }

    public void setOnCornerListener(CornerClickListener cornerListener) {
        this.cornerListener = cornerListener;
    }

    public void setPositionState(int positionState) {
        this.positionState = positionState;

        // Requests a redraw after the position changes.
        invalidate();
    }

    public void setState(int state) {
        this.state = state;
    }
}
