package com.velsarix.musicplayer.mp3player.nowplaying;

import android.animation.Animator;
import android.view.View;

/**
 * Listener for the second step of flipToAd. The ad layout is shown as it turns in from edge-on.
 */
class AdLayoutFlipListener implements Animator.AnimatorListener {
    final NowPlayingFragment fragment;

    AdLayoutFlipListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        fragment.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
