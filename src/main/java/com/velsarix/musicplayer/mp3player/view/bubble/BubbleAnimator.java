/*
 * Animates a BubbleLayout toward a target point by reposting itself on a main-thread Handler, so
 * each run is one frame that moves the layout by a fraction of the remaining distance and
 * schedules the next frame until the elapsed time completes the progress.
 */
package com.velsarix.musicplayer.mp3player.view.bubble;

import android.os.Handler;
import android.os.Looper;

class BubbleAnimator implements Runnable
{
	private Handler handler;
	final BubbleLayout layout;
	private float targetX;
	private float targetY;
	private long startTime;

	BubbleAnimator(BubbleLayout bubbleLayout)
	{
		this.layout = bubbleLayout;
		this.handler = new Handler(Looper.getMainLooper());
	}

	final void cancelAnimation()
	{
		// Removes any pending frame, which breaks the repost chain started by startAnimation.
		this.handler.removeCallbacks(this);
	}

	final void startAnimation(float targetX, float targetY)
	{
		this.targetX = targetX;
		this.targetY = targetY;
		this.startTime = System.currentTimeMillis();
		this.handler.post(this);
	}

	@Override
	public void run()
	{
		// Stops without reposting once the layout's root view is missing or has no parent, so a
		// detached bubble ends the animation.
		if ((this.layout.getRootView() == null) || (this.layout.getRootView().getParent() == null))
		{
			return;
		}
		// Moves the bubble toward the target, reaching it after 400 ms
		float progress = Math.min(1.0F, (float)(System.currentTimeMillis() - this.startTime) / 400.0F);
		// At 200 ms progress is 0.5, so with x at 0 and a target of 100, dx is 50; the distance is
		// recomputed from the current position each frame.
		float dx = progress * (this.targetX - this.layout.getViewParams().x);
		float dy = progress * (this.targetY - this.layout.getViewParams().y);
		this.layout.move(dx, dy);
		if (progress < 1.0F) {
			this.handler.post(this);
		}
	}
}
