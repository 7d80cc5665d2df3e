/*
 * Moves the tutorial from its dialog to the terms layout: fades the dialog out, fades the terms
 * in, hides beforeTryBackground and schedules hideRunnable.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;

class TutorialStartRunnable implements Runnable {
    TutorialStartRunnable(AnimationTutorialView animationTutorialView) {
        tutorialView = animationTutorialView;
    }

    public void run() {
        // Both fades run over 300 ms at the same time.
        ViewAnimator.fadeOutInvisible(tutorialView.dialogLayout, 300L);
        ViewAnimator.fadeIn(tutorialView.termsLayout, 300L);
        tutorialView.beforeTryBackground.setVisibility(4);
        // hideRunnable runs 1000 ms after this, sooner than the 3000 ms TutorialShowRunnable uses.
        tutorialView.handler.postDelayed(tutorialView.hideRunnable, 1000L);
    }

    final AnimationTutorialView tutorialView;
}
