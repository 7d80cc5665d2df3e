/*
 * When opening ends, swiping is enabled, the toggle icon is set from the playback service state
 * and an analytics event is logged.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

/**
 *
 * Animator listener run when the top filter screen has finished opening.
 *
 */
class SwipeOpenListener implements Animator.AnimatorListener {

    final SwipeLayout layout;

    SwipeOpenListener(SwipeLayout l) {
        layout = l;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.isSwipeEnabled = true;
        try {
            // The expand icon shows when there is no service instance or its current index is -1;
            // otherwise the filter icon shows.
            if (PlayMusicLocalService.getInstance() == null || PlayMusicLocalService.getInstance().getCurrentIndex() == -1) {
                layout.filterToggleButton.setImageResource(R.drawable.ic_swipe_filter_expand);
            } else {
                layout.filterToggleButton.setImageResource(R.drawable.ic_swipe_filter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure the expand icon is shown and the service is started, but only below API
            // 26, because from API 26 the platform restricts starting services from the
            // background.
            layout.filterToggleButton.setImageResource(R.drawable.ic_swipe_filter_expand);

            if (Build.VERSION.SDK_INT < 26) {
                layout.context.startService(new Intent(layout.context, PlayMusicLocalService.class));
            }
        }

        // The event is sent on every open, whether or not the service query failed.
        AnalyticsTracker.getInstance(layout.context).sendEvent(layout.context, "Swipe Screen", "Swipe Screen", "Open Top Filter Screen");
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
