/*
 * Rewrites the tutorial view's progress text with the current tryCount.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import com.velsarix.musicplayer.mp3player.R;

class TutorialTextRunnable implements Runnable {
    TutorialTextRunnable(AnimationTutorialView animationTutorialView) {
        tutorialView = animationTutorialView;
    }

    public void run() {
        // The text is built as string dk, a space, tryCount, a space, string dw. For example, with
        // tryCount 3 the number 3 sits between the two resource strings.
        tutorialView.progressDetailText.setText(tutorialView.context.getString(R.string.dk) + " " + tutorialView.tryCount + " " + tutorialView.context.getString(R.string.dw));
    }

    final AnimationTutorialView tutorialView;
}
