/*
 * Drives the swipe screen's sliding panels. Slide events from the background container fade the
 * outside area in step with the offset. State changes from the sliding panel set a pending flag
 * and the outside area's visibility. The flag is set on expansion and cleared on collapse, and
 * while it is set, slides at small offsets start the blur slide-in.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.animation.BlurEffectManager;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class SwipePanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    final SwipeLayout layout;

    SwipePanelListener(SwipeLayout s) {
        layout = s;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // The two callbacks filter on different panels, so each one reacts to a single panel only.
        if (panel != layout.backgroundContainer) {
            return;
        }
        layout.outsideArea.setAlpha(slideOffset);
        // This fires on every slide callback with an offset between 0 and 0.2 while the flag is
        // set, for example once at 0.05 and again at 0.15.
        if (layout.pendingState && slideOffset > 0 && slideOffset < 0.2d) {
            BlurEffectManager.getInstance().slideInPair(layout.effectViewStart, layout.effectViewEnd, 1500, layout.getResources().getDimensionPixelSize(R.dimen.ck));
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (panel != layout.slidingPanel) {
            return;
        }
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            layout.pendingState = true;
            AnalyticsTracker.getInstance(layout.context).sendEvent(layout.context, "Swipe Screen", "Swipe Screen", "Show Quick Theme Screen");
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            layout.pendingState = false;
            layout.outsideArea.setVisibility(View.GONE);
        } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            layout.outsideArea.setVisibility(View.VISIBLE);
        }
    }
}
