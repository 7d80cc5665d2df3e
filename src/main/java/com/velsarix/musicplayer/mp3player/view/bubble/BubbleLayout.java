package com.velsarix.musicplayer.mp3player.view.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * The floating bubble in its own overlay window. It follows a drag, and a tap reports it to the
 * click listener. With shouldStickToWall set it glides to the nearer side of the screen after a
 * drag (BubbleAnimator).
 */
public class BubbleLayout extends BubbleBaseLayout {
	private BubbleListener onBubbleClickListener;
	private boolean shouldStickToWall;
	private BubbleAnimator animator;
	private int touchSlop;
	private float initialTouchX;
	private float initialTouchY;
	private int initialX;
	private int initialY;
	private boolean moved;

	public BubbleLayout(Context context)
	{
		this(context, null);
	}

	public BubbleLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.animator = new BubbleAnimator(this);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnBubbleClickListener(BubbleListener listener)
	{
		this.onBubbleClickListener = listener;
	}

	public void setShouldStickToWall(boolean shouldStickToWall)
	{
		this.shouldStickToWall = shouldStickToWall;
	}

	/**
	 * Moves the bubble's window by dx and dy pixels.
	 */
	public void move(float dx, float dy)
	{
		WindowManager.LayoutParams params = getViewParams();
		params.x += dx;
		params.y += dy;
		getWindowManager().updateViewLayout(this, params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		WindowManager.LayoutParams params = getViewParams();
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				this.animator.cancelAnimation();
				this.initialX = params.x;
				this.initialY = params.y;
				this.initialTouchX = event.getRawX();
				this.initialTouchY = event.getRawY();
				this.moved = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				int dx = (int) (event.getRawX() - this.initialTouchX);
				int dy = (int) (event.getRawY() - this.initialTouchY);
				if (Math.abs(dx) > this.touchSlop || Math.abs(dy) > this.touchSlop)
				{
					this.moved = true;
				}
				if (this.moved)
				{
					params.x = this.initialX + dx;
					params.y = this.initialY + dy;
					getWindowManager().updateViewLayout(this, params);
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (!this.moved)
				{
					this.onBubbleClickListener.moveBubble(this);
				}
				else if (this.shouldStickToWall)
				{
					// The nearer side wins: left when the bubble's middle is left of the screen's.
					int screenWidth = getResources().getDisplayMetrics().widthPixels;
					float targetX = params.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
					this.animator.startAnimation(targetX, params.y);
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
