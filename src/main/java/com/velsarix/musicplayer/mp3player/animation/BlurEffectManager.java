/*
 * Singleton that runs two kinds of view animation: a long Y-axis spin on one view that repeats
 * forever, and paired vertical slides that move two views together over one duration. The spin's
 * player is built once and kept. Later startRotation calls play that same player on the view it
 * was first built for, until reset() drops it. Each slide builds a fresh player and gives a
 * listener this manager and both views to act on when the slide ends.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.velsarix.musicplayer.mp3player.rating.AnimatorPlayer;
import com.velsarix.musicplayer.mp3player.rating.PropertyNames;

/**
 * 旋转与双视图滑动动画管理器
 */
public class BlurEffectManager {

    private static BlurEffectManager instance;
    /**
     * Lazily built spin player; it is null before the first startRotation and again after reset.
     */
    private AnimatorPlayer animatorPlayer;

    public static BlurEffectManager getInstance() {
        if (instance == null) {
            instance = new BlurEffectManager();
        }
        return instance;
    }

    /**
     * 开始Y轴旋转动画
     */
    public void startRotation(View view) {
        if (animatorPlayer == null) {
            animatorPlayer = new AnimatorPlayer();
            // Two full turns (720 degrees) over 8 seconds, with a slight overshoot at the end of
            // each pass.
            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_ROTATION_Y, 0f, 720f);
            rotateAnimator.setInterpolator(new OvershootInterpolator(1.1f));
            rotateAnimator.setDuration(8000);
            rotateAnimator.addListener(new RotationEndListener(this));
            animatorPlayer.addAnimator(rotateAnimator);
            animatorPlayer.applyRepeatCount(ValueAnimator.INFINITE);
            animatorPlayer.applyRepeatMode(ValueAnimator.RESTART);
        }
        animatorPlayer.play();
    }

    /**
     * 双视图滑入效果
     */
    public void slideInPair(final View view1, final View view2, int duration, int fromY) {
        final AnimatorPlayer player = new AnimatorPlayer();
        // Both views start fromY pixels above their resting place (negative translation) and
        // settle at 0 with a damped wobble.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view1, PropertyNames.PROPERTY_TRANSLATION_Y, -fromY, 0);
        anim1.setInterpolator(new DampedOscillationInterpolator(0.2, 20));
        player.addAnimator(anim1);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view2, PropertyNames.PROPERTY_TRANSLATION_Y, -fromY, 0);
        anim2.setInterpolator(new DampedOscillationInterpolator(0.2, 20));
        player.addAnimator(anim2);
        player.applyDuration(duration);
        player.addAnimatorListener(new ViewPairEndListener(this, view2, view1));
        player.play();
    }

    /**
     * 双视图滑出效果
     */
    public void slideOutPair(final View view1, final View view2, int duration, int toY) {
        final AnimatorPlayer player = new AnimatorPlayer();
        // Slides both views upward to -toY with the default interpolator; the listener sets both
        // to INVISIBLE when the slide ends.
        player.addAnimator(ObjectAnimator.ofFloat(view1, PropertyNames.PROPERTY_TRANSLATION_Y, 0, -toY));
        player.addAnimator(ObjectAnimator.ofFloat(view2, PropertyNames.PROPERTY_TRANSLATION_Y, 0, -toY));
        player.applyDuration(duration);
        player.addAnimatorListener(new DualHideListener(this, view2, view1));
        player.play();
    }

    public AnimatorPlayer getAnimatorPlayer() {
        return animatorPlayer;
    }

    /**
     * Only clears the cached player, so the next startRotation builds a new one for the view
     * passed then; nothing here stops a player that is already running.
     */
    public void reset() {
        animatorPlayer = null;
    }
}
