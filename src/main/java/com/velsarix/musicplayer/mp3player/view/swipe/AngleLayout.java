package com.velsarix.musicplayer.mp3player.view.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleViewTheme;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.CornerClickListener;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.CornerView;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.CornerViewTheme;

/**
 * The corner of the swipe menu: the wheel's art (AngleViewTheme), the wheel (AngleView) and the
 * close corner (CornerViewTheme, CornerView), all grown from the corner of the side the menu
 * opens on. An edge slide sets its size; on release it opens to full size, and then tells the
 * panel to open the rest of the screen, or it shrinks away and then tells the panel to close.
 */
public class AngleLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener, CornerClickListener {
    /**
     * 0 while the wheel opens, 1 while it closes; AngleAnimListener acts on it.
     */
    int direction;
    /**
     * Set when the panel was already told to clear before the wheel closes.
     */
    boolean prepared;
    boolean animationDone = true;
    SwipePanelCallback panelCallback;
    AngleView angleView;
    private AngleViewTheme angleViewTheme;
    private CornerViewTheme cornerViewTheme;
    private CornerView cornerView;
    /**
     * 1 while the wheel is closed, so that an edge slide may open it; 0 while it is open.
     */
    private int switchType = 1;
    private float scale;
    private ValueAnimator animator;

    public AngleLayout(Context context) {
        super(context);
    }

    public AngleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AngleView) {
                angleView = (AngleView) child;
            } else if (child instanceof AngleViewTheme) {
                angleViewTheme = (AngleViewTheme) child;
            } else if (child instanceof CornerViewTheme) {
                cornerViewTheme = (CornerViewTheme) child;
            } else if (child instanceof CornerView) {
                cornerView = (CornerView) child;
            }
        }
        cornerView.setOnCornerListener(this);
        applyScale(0);
    }

    public AngleView getAngleView() {
        return angleView;
    }

    public AngleIndicator getIndicator() {
        return angleView.indicator;
    }

    public void setOnOffListener(SwipePanelCallback panelCallback) {
        this.panelCallback = panelCallback;
    }

    public int getSwitchType() {
        return switchType;
    }

    /**
     * Not 0 while the wheel opens or closes.
     */
    public int getEditState() {
        return animationDone ? 0 : 1;
    }

    /**
     * A slide from the left edge: the wheel stands in the bottom-left corner.
     */
    public void onSwipeShown() {
        setPosition(1);
    }

    /**
     * A slide from the right edge: the wheel stands in the bottom-right corner.
     */
    public void onSwipeHidden() {
        setPosition(2);
    }

    private void setPosition(int state) {
        angleView.setPositionState(state);
        angleViewTheme.setPositionState(state);
        cornerViewTheme.setPositionState(state);
        cornerView.setPositionState(state);
        int gravity = Gravity.BOTTOM | (state == 1 ? Gravity.LEFT : Gravity.RIGHT);
        ((LayoutParams) cornerViewTheme.getLayoutParams()).gravity = gravity;
        ((LayoutParams) cornerView.getLayoutParams()).gravity = gravity;
        requestLayout();
    }

    /**
     * Follows the edge slide; past the slide distance the wheel keeps its full size.
     */
    public void setAngleLayoutScale(float progress) {
        if (animationDone) {
            applyScale(Math.min(progress, 1f));
        }
    }

    private void applyScale(float value) {
        scale = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPivotX(angleView.isPositionLeft() ? 0 : child.getWidth());
            child.setPivotY(child.getHeight());
            child.setScaleX(value);
            child.setScaleY(value);
        }
    }

    /**
     * A fast release opens the wheel.
     */
    public void showAngleLayout() {
        animateTo(0, 1f, 300);
    }

    /**
     * A slow release keeps the wheel only if it was drawn out to full size.
     */
    public void hideAngleLayout() {
        if (scale >= 1f) {
            animateTo(0, 1f, 300);
        } else {
            closeAngle();
        }
    }

    /**
     * Opens the wheel from wherever it stands, as when the bubble is tapped.
     */
    public void resetAngle() {
        animateTo(0, 1f, 300);
    }

    public void closeAngle() {
        prepared = false;
        animateTo(1, 0f, 300);
    }

    /**
     * Closes at once for an item that leaves the menu: the panel clears now, the wheel follows.
     */
    public void dismissAngle() {
        panelCallback.prepareExpand();
        prepared = true;
        animateTo(1, 0f, 200);
    }

    private void animateTo(int direction, float target, long duration) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        this.direction = direction;
        // Open (0) or closed (1) from the start of the animation on.
        switchType = direction;
        animationDone = false;
        animator = ValueAnimator.ofFloat(scale, target);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.addListener(new AngleAnimListener(this, scale));
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        applyScale(value);
        panelCallback.onSlideProgress(value);
    }

    @Override
    public void onCornerClick() {
        closeAngle();
    }

    public void refreshItems() {
        angleView.refreshItems();
    }

    public void refreshAngles() {
        angleView.applyAngle();
    }
}
