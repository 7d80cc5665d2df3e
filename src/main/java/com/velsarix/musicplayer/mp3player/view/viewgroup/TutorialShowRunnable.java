/*
 * Runs the entrance animation on the tutorial view's beforeTryBackground, then schedules
 * hideRunnable on the view's handler.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import com.velsarix.musicplayer.mp3player.animation.ViewAnimations;

class TutorialShowRunnable implements Runnable {
    TutorialShowRunnable(AnimationTutorialView animationTutorialView) {
        tutorialView = animationTutorialView;
    }

    public void run() {
        ViewAnimations.animateEntrance(tutorialView.beforeTryBackground, tutorialView.context);
        // hideRunnable runs 3000 ms (3 s) after the entrance starts.
        tutorialView.handler.postDelayed(tutorialView.hideRunnable, 3000L);
    }

    final AnimationTutorialView tutorialView;
}
