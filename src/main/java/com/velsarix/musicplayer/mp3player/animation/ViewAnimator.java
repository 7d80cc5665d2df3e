/*
 * Opacity animations on a single view, each in its own AnimatorPlayer with one alpha animator and
 * a caller-given duration. The variants differ in their end state. fadeOutInvisible hides the view
 * but keeps its space, while fadeOutGone and both value-list variants set it GONE. fadeIn ends
 * with the show listener, and fadeOut leaves the end to the caller's listener.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.velsarix.musicplayer.mp3player.rating.AnimatorPlayer;
import com.velsarix.musicplayer.mp3player.rating.PropertyNames;

/**
 * 视图动画器，用于各种淡入淡出效果
 */
public class ViewAnimator {

    /**
     * 淡出并设置为不可见
     */
    public static void fadeOutInvisible(final View view, long duration) {
        final AnimatorPlayer player = new AnimatorPlayer();
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_ALPHA, 1.0f, 0.0f));
        player.applyDuration(duration);
        player.addAnimatorListener(new InvisibleOnEndListener(view));
        player.play();
    }

    /**
     * 淡出视图
     */
    public static void fadeOut(View view, long duration, final Animator.AnimatorListener listener) {
        final AnimatorPlayer player = new AnimatorPlayer();
        // The integer literals 1 and 0 widen to float for ofFloat, so this is the same full fade
        // as the other variants.
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_ALPHA, 1, 0));
        player.applyDuration(duration);
        player.addAnimatorListener(listener);
        player.play();
    }

    /**
     * 淡出视图（指定透明度值）
     */
    public static void fadeOutWithValues(final View view, long duration, float... values) {
        final AnimatorPlayer player = new AnimatorPlayer();
        // values goes straight to ofFloat: a single value animates from the view's current alpha
        // to it, and several values are played as keyframes in order.
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_ALPHA, values));
        player.applyDuration(duration);
        player.addAnimatorListener(new GoneAfterFadeListener(view));
        player.play();
    }

    /**
     * 淡入视图
     */
    public static void fadeIn(final View view, long duration) {
        final AnimatorPlayer player = new AnimatorPlayer();
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_ALPHA, 0.0f, 1.0f));
        player.applyDuration(duration);
        player.addAnimatorListener(new ViewShowListener(view));
        player.play();
    }

    /**
     * 按指定透明度值做动画，结束后设置为Gone
     */
    public static void fadeInWithValues(final View view, long duration, float... values) {
        final AnimatorPlayer player = new AnimatorPlayer();
        // Ends the same way as fadeOutWithValues: the view is set GONE when the animation ends,
        // whatever alpha the values finish at; e.g. values 0f, 1f fade fully in and then remove
        // the view.
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_ALPHA, values));
        player.applyDuration(duration);
        player.addAnimatorListener(new GoneAfterFadeListener(view));
        player.play();
    }

    /**
     * 淡出并设置为Gone
     */
    public static void fadeOutGone(View view, long duration) {
        final AnimatorPlayer player = new AnimatorPlayer();
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_ALPHA, 1f, 0f));
        player.applyDuration(duration);
        player.addAnimatorListener(new GoneOnEndListener(view));
        player.play();
    }
}
