/*
 * Extends FrameLayout only to hold the WindowManager and the WindowManager.LayoutParams that go
 * with the view, exposed through plain getters and setters; both fields stay null until their
 * setters are called.
 */
package com.velsarix.musicplayer.mp3player.view.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleBaseLayout extends FrameLayout {
	private WindowManager.LayoutParams viewParams;
	private WindowManager windowManager;

	public BubbleBaseLayout(Context context)
	{
		super(context);
	}

	public BubbleBaseLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public BubbleBaseLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public WindowManager.LayoutParams getViewParams()
	{
		// Returns null until setViewParams has been called.
		return this.viewParams;
	}

	public WindowManager getWindowManager()
	{
		// Returns null until setWindowManager has been called.
		return this.windowManager;
	}

	public void setViewParams(WindowManager.LayoutParams layoutParams)
	{
		this.viewParams = layoutParams;
	}

	public void setWindowManager(WindowManager windowManager)
	{
		this.windowManager = windowManager;
	}
}
