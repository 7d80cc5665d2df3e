/*
 * When run, fades the owner QuickThemeView's container out to invisible over 200 ms.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;

class DelayedFadeRunnable implements Runnable {
    final QuickThemeView owner;

    DelayedFadeRunnable(QuickThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewAnimator.fadeOutInvisible(owner.container, 200L);
    }
}
