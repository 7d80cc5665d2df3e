/*
 * Press feedback and a floating loop for a view. pressDown shrinks the view to 70% over 50 ms, and
 * pressUp grows it from 0.7 back to full size. Because pressUp starts at 0.7, calling it without a
 * prior pressDown makes the view jump to 70% first.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.velsarix.musicplayer.mp3player.rating.AnimatorPlayer;
import com.velsarix.musicplayer.mp3player.rating.PropertyNames;

/**
 * 评分动画工具类
 */
public class RatingAnimator {

    /**
     * 按下效果
     */
    public static void pressDown(View view) {
        final AnimatorPlayer player = new AnimatorPlayer();
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_SCALE_X, 1f, 0.7f));
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_SCALE_Y, 1f, 0.7f));
        player.applyDuration(50);
        player.play();
    }

    /**
     * 抬起效果
     */
    public static void pressUp(View view) {
        final AnimatorPlayer player = new AnimatorPlayer();
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_SCALE_X, 0.7f, 1f));
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_SCALE_Y, 0.7f, 1f));
        player.applyDuration(50);
        player.play();
    }

    /**
     * 开始上下浮动动画
     */
    public static AnimatorPlayer startFloating(View view) {
        final AnimatorPlayer player = new AnimatorPlayer();
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_TRANSLATION_Y, 0f, -50f));
        player.applyDuration(500);
        // REVERSE makes each repeat run back from -50 to 0, giving an up-and-down bob of 500 ms
        // each way.
        player.applyRepeatCount(ValueAnimator.INFINITE);
        player.applyRepeatMode(ValueAnimator.REVERSE);
        player.play();
        // The player is returned so the caller keeps a handle on the endlessly repeating
        // animation; nothing here ends it.
        return player;
    }
}
