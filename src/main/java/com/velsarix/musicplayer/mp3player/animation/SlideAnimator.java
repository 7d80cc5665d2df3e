/*
 * Slides a view vertically while changing its opacity. slideIn moves the view from fromY to rest
 * while fading in, then the show listener runs. slideOut moves it from rest to toY while fading
 * out and uses the caller's end listener, so any hiding after the slide is left to the caller.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.velsarix.musicplayer.mp3player.rating.AnimatorPlayer;
import com.velsarix.musicplayer.mp3player.rating.PropertyNames;

/**
 * 滑动动画工具类，处理各种滑入滑出效果
 */
public class SlideAnimator {

    /**
     * 滑入并淡入动画
     */
    public static void slideIn(View view, int fromY, int duration) {
        final AnimatorPlayer player = new AnimatorPlayer();
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_TRANSLATION_Y, fromY, 0f);
        // Only the movement eases in and out; the alpha animator keeps the default interpolator,
        // and both share the same duration.
        translateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        player.addAnimator(translateAnimator);
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_ALPHA, 0.0f, 1f));
        player.applyDuration(duration);
        player.addAnimatorListener(new ViewShowListener(view));
        player.play();
    }

    /**
     * 滑出并淡出动画
     */
    public static void slideOut(View view, int toY, int duration, final Animator.AnimatorListener listener) {
        final AnimatorPlayer player = new AnimatorPlayer();
        // Starts from translation 0, so a view that is already offset jumps back to rest before
        // sliding.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_TRANSLATION_Y, 0f, toY);
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        player.addAnimator(slideAnimator);
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_ALPHA, 1f, 0f));
        player.applyDuration(duration);
        player.addAnimatorListener(listener);
        player.play();
    }
}
