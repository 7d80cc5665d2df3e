/*
 * Reacts to sliding-panel state changes. When the panel reaches EXPANDED, it asks the owner's
 * controlsFragment to schedule an ad load. The owner's pending flag then blocks further requests
 * until the panel is COLLAPSED again. Slide offsets are ignored.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class NowPlayingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    final NowPlayingView owner;

    NowPlayingPanelListener(NowPlayingView owner) {
        this.owner = owner;

    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if ((newState == SlidingUpPanelLayout.PanelState.EXPANDED) && !owner.pending) {
            owner.pending = true;
            owner.controlsFragment.scheduleAdLoad();
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            owner.pending = false;
        }
    }


}
