/*
 * Animator listener for the flip from the ad panel back to the player. It makes the fragment's
 * adLayout visible when its animation starts and sets playerLayout to GONE when it ends.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

import android.animation.Animator;
import android.view.View;

class AdLayoutListener implements Animator.AnimatorListener {
    final NowPlayingFragment fragment;

    AdLayoutListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        fragment.adLayout.setVisibility(View.VISIBLE);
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
