/*
 * An invisible edge strip shown as a system overlay window that detects a diagonal swipe from the
 * left or right screen edge. setPositionAndBounds must run first: it builds the window parameters
 * and the strip size. Only then can showOverlay add the view to the WindowManager. During a touch
 * the view reports the swipe direction once, then continuous progress, and finally whether the
 * release was fast enough to settle. All callbacks go to the EdgeSlideListener.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;

public class SlideEdgeView extends PositionStateView {
    private Context context;
    // 1 while a slide is in progress
    private int slideState = 2;
    private Paint paint = new Paint();
    private int screenWidth;
    private int screenHeight;
    /**
     * Pixel distance at which progress reaches 1.0; read from a dimension resource in the
     * constructor.
     */
    public int slideDistance;
    private Rect rect = new Rect();
    private int rectLeft;
    private int rectTop;
    private int rectRight;
    private int rectBottom;
    private int viewWidth;
    private int viewHeight;
    /**
     * System touch slop; both axes must move farther than this before a swipe counts.
     */
    public int touchSlop;
    private float downX;
    private float downY;
    private EdgeSlideListener edgeListener;
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity;
    private int minFlingVelocity;

    public SlideEdgeView(Context context) {
        this(context, null);
        this.context = context;
    }

    public SlideEdgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideEdgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The strip starts fully transparent and stays invisible until setColor changes the paint.
        paint.setColor(Color.TRANSPARENT);

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

        slideDistance = getResources().getDimensionPixelSize(R.dimen.fa);
    }

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    /**
     * Builds overlay window parameters anchored to the top-left. x is 0 for the left position and
     * the screen width for the right, and y is the screen height. The window manager then clamps
     * the window to the screen edges.
     */
    private void setupWindowParams(int width, int height) {
        this.layoutParams = new WindowManager.LayoutParams();
        this.windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // API 26 and later require the application overlay type for windows drawn over other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        this.layoutParams.format = PixelFormat.RGBA_8888;
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |   //can touch other window
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |  //can lose focus by the window
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | //can layout out screen
                WindowManager.LayoutParams.FLAG_FULLSCREEN;

        this.layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Reads positionState, so setPositionAndBounds assigns the position before calling this.
        if (positionState == 1) {
            this.layoutParams.x = 0;
        } else if (positionState == 2) {
            this.layoutParams.x = width;
        }
        this.layoutParams.y = height;    // way move by y
        // WRAP_CONTENT lets onMeasure decide the window size from viewWidth and viewHeight.
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The right and bottom values double as the measured width and height, so the rectangle is
     * expected to start at 0,0 to fill the view.
     */
    private void setRectBounds(int left, int top, int right, int bottom) {
        this.rectLeft = left;
        this.rectTop = top;
        this.rectRight = this.viewWidth = right;
        this.rectBottom = this.viewHeight = bottom;

        rect.set(rectLeft, rectTop, rectRight, rectBottom);
        invalidate();
    }

    /**
     * Lazily obtains a tracker at the start of each gesture; releaseVelocityTracker clears it
     * after up or cancel, so the next ACTION_DOWN obtains a fresh one.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Must be called before showOverlay or updateOverlay, since both return early while no
     * WindowManager has been obtained.
     */
    public void setPositionAndBounds(int positionState, int left, int top, int right,
                                     int bottom) {
        this.positionState = positionState;
        setupWindowParams(screenWidth, screenHeight);
        setRectBounds(left, top, right, bottom);
    }

    public boolean hasWindowManager() {
        return windowManager != null;
    }

    /**
     * Also requires PermissionHelper to report all permissions. The first call adds the window;
     * later calls only make it visible again, because hideOverlay keeps it attached.
     */
    public void showOverlay() {
        if (!hasWindowManager() || !PermissionHelper.hasAllPermissions(context)) {
            return;
        }
        if (getParent() == null) {
            windowManager.addView(this, layoutParams);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void updateOverlay() {
        if (!hasWindowManager() || getParent() == null) {
            return;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Hides without removing the window, so getParent stays non-null and the next showOverlay only
     * toggles visibility.
     */
    public void hideOverlay() {
        if (!hasWindowManager() || getParent() == null) {
            return;
        }
        setVisibility(GONE);
    }

    public int getState() {
        return positionState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the strip with the current paint color; it is transparent unless setColor was
        // called.
        canvas.drawRect(rect, paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the parent's result with the size from setRectBounds, which is 0 x 0 until
        // bounds are set.
        this.setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float moveX;
        float moveY;
        trackVelocity(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();

                if (positionState == 1) {
                    //swipe right
                    if (moveX - downX > touchSlop && Math.abs(moveY - downY) > touchSlop && slideState != 1) {
                        slideState = 1;
                        edgeListener.onSwipeRight();
                    }
                } else if (positionState == 2) {
                    //swipe left
                    if (Math.abs(moveX - downX) > touchSlop && Math.abs(moveY - downY) > touchSlop && slideState != 1) {
                        slideState = 1;
                        edgeListener.onSwipeLeft();
                    }
                }
                if (slideState == 1) {
                    // Progress uses the straight-line distance from the down point, not just one
                    // axis.
                    float distance = (float) Math.sqrt(Math.pow(moveX - downX, 2) + Math.pow(moveY - downY, 2));
                    float progress;
                    if (distance < slideDistance) {
                        progress = distance / slideDistance;
                    } else {
                        // beyond the slide distance progress grows five times slower
                        progress = 1 + (distance - slideDistance) / 5.0f / slideDistance;
                    }
                    edgeListener.onSlideProgress(progress);
                }

                break;

            case MotionEvent.ACTION_UP:
                slideState = 0;
                // A unit of 1000 gives pixels per second, capped at the system maximum fling
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                final float xVelocity = velocityTracker.getXVelocity();
                final float yVelocity = velocityTracker.getYVelocity();
                // Settles on a fast move left or right, or a fast upward move (negative y). For
                // example, xVelocity 3000 settles, while a downward yVelocity of 3000 with no x
                // movement does not.
                if (xVelocity > 2500 || yVelocity < -2500 || xVelocity < -2500) {
                    edgeListener.onEdgeSlideSettled(this, true);
                } else {
                    edgeListener.onEdgeSlideSettled(this, false);
                }

                releaseVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always reports not settled.
                slideState = 0;
                edgeListener.onEdgeSlideSettled(this, false);
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    public void setColor(int color) {
        // Makes the strip visible in the given color and repaints it.
        paint.setColor(color);
        invalidate();
    }

    public void setOnEdgeSlidingListener(EdgeSlideListener edgeListener) {
        this.edgeListener = edgeListener;
    }
}
