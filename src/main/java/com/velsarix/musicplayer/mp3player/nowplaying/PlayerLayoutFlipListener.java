package com.velsarix.musicplayer.mp3player.nowplaying;

import android.animation.Animator;
import android.view.View;

/**
 * Listener for the second step of onAdsStateChanged. The player layout is shown as it turns in
 * from edge-on.
 */
class PlayerLayoutFlipListener implements Animator.AnimatorListener {
    final NowPlayingFragment fragment;

    PlayerLayoutFlipListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        fragment.playerLayout.setVisibility(View.VISIBLE);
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
