/*
 * Animator listener for playerLayout's rotation out when flipping to the ad. The player stays
 * visible while it turns and is set to GONE once the animation ends, leaving room for adLayout.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

import android.animation.Animator;
import android.view.View;

class PlayerLayoutListener implements Animator.AnimatorListener {
    final NowPlayingFragment fragment;

    PlayerLayoutListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        fragment.playerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.playerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
