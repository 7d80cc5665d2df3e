/*
 * When its animation ends, the handler's swipe layout goes back to filter mode 0 and its overlay
 * is hidden. The toggle then shows the expand icon when there is no playback service instance or
 * its current index is -1, and the filter icon otherwise.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.animation.Animator;
import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

class SwipeFilterHideListener implements Animator.AnimatorListener {

    final SwipeMessageHandler layout;

    SwipeFilterHideListener(SwipeMessageHandler layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.layout.filterMode = 0;
        layout.layout.filterOverlay.setVisibility(View.GONE);
        // Any exception from the service query is only printed, and the icon stays as it was.
        try {
            if (PlayMusicLocalService.getInstance() == null || PlayMusicLocalService.getInstance().getCurrentIndex() == -1) {
                layout.layout.filterToggleButton.setImageResource(R.drawable.ic_swipe_filter_expand);
            } else {
                layout.layout.filterToggleButton.setImageResource(R.drawable.ic_swipe_filter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
