/*
 * Two pop effects built from AnimatorPlayer groups. popOut builds a 200 ms fade that shrinks the
 * view from 1.2x to nothing and hides it. It then plays a 100 ms grow from 1x to 1.2x and hands
 * the fade to that player's listener. popIn fades the view in and scales it up from zero with an
 * overshoot over the given duration, ending with the show listener.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.velsarix.musicplayer.mp3player.rating.AnimatorPlayer;
import com.velsarix.musicplayer.mp3player.rating.PropertyNames;

/**
 * 淡入淡出效果工具类
 */
public class FadeUtil {

    /**
     * 弹出淡出效果
     */
    public static void popOut(final View view) {
        // Built first but not played directly; its start scale of 1.2 matches where the grow stage
        // ends, so the two stages join without a jump when run in sequence.
        final AnimatorPlayer fadeOutPlayer = new AnimatorPlayer();
        fadeOutPlayer.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_ALPHA, 1f, 0f));
        fadeOutPlayer.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_SCALE_X, 1.2f, 0f));
        fadeOutPlayer.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_SCALE_Y, 1.2f, 0f));
        fadeOutPlayer.applyDuration(200);
        fadeOutPlayer.addAnimatorListener(new ViewHideListener(view));

        final AnimatorPlayer scaleUpPlayer = new AnimatorPlayer();
        scaleUpPlayer.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_SCALE_X, 1f, 1.2f));
        scaleUpPlayer.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_SCALE_Y, 1f, 1.2f));
        scaleUpPlayer.applyDuration(100);
        // popOut starts only this player; the fade-out stage is reached only through this
        // listener.
        scaleUpPlayer.addAnimatorListener(new AnimatorChainListener(fadeOutPlayer));
        scaleUpPlayer.play();
    }

    /**
     * 弹入效果
     */
    public static void popIn(View view, int duration) {
        final AnimatorPlayer player = new AnimatorPlayer();
        player.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_ALPHA, 0f, 1f));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_SCALE_X, 0f, 1f);
        // Overshoot tension 1.3 lets the scale pass 1 briefly before settling, while alpha keeps
        // the default interpolator.
        scaleX.setInterpolator(new OvershootInterpolator(1.3f));
        player.addAnimator(scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, PropertyNames.PROPERTY_SCALE_Y, 0f, 1f);
        scaleY.setInterpolator(new OvershootInterpolator(1.3f));
        player.addAnimator(scaleY);
        player.applyDuration(duration);
        player.addAnimatorListener(new ViewShowListener(view));
        player.play();
    }
}
