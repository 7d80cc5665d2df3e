/*
 * When an AnimationTutorialView animation ends, hides the overlay view, clears the tutorial view's
 * container and then posts an event on the default EventBus announcing that the tutorial was
 * accepted.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.animation.Animator;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

class TutorialAnimationListener implements Animator.AnimatorListener {
    TutorialAnimationListener(AnimationTutorialView animationTutorialView, AnimationTutorialView overlay) {
        tutorialView = animationTutorialView;
        overlayView = overlay;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // 4 is View.INVISIBLE.
        overlayView.setVisibility(4);
        // removeAllViews is skipped when the container is empty.
        if (tutorialView.container.getChildCount() > 0) {
            tutorialView.container.removeAllViews();
        }
        // The event is posted after the cleanup, so subscribers run with the tutorial views
        // already removed.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_accept_animation_tutorial"));
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    final AnimationTutorialView overlayView;
    final AnimationTutorialView tutorialView;
}
