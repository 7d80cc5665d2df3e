/*
 * Builds a four-step entrance effect for a view: fade in, slide left, fade out, jump back. The
 * animators are collected in one AnimatorPlayer and started with playInSequence. Each carries a
 * listener that either sets visibility or starts a short delay task, so visibility changes happen
 * at the edges of the steps.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.rating.AnimatorPlayer;
import com.velsarix.musicplayer.mp3player.rating.PropertyNames;

public class ViewAnimations {

    static final long DEFAULT_TEXT_DURATION = 300L;
    static final long DEFAULT_TRANSLATION_DURATION = 1000L;
    /**
     * One millisecond makes the return to the start position look instant.
     */
    static final long FEW_MILLIS_AFTER = 1L;

    /**
     * Fades the view in, slides it to the left, fades it out and then moves it back
     * to its start position, one step after another.
     */
    public static void animateEntrance(View view, Context context) {
        AnimatorPlayer player = new AnimatorPlayer();

        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(view,
                PropertyNames.PROPERTY_ALPHA,
                0f,
                1f);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.setDuration(DEFAULT_TEXT_DURATION);
        fadeInAnimator.addListener(new ShowThenDelayListener(view));
        player.addAnimator(fadeInAnimator);


        // Slide distance in pixels from the dimension resource, negated below so the view moves
        // left; for example 48 px animates translationX from 0 to -48.
        int xTranslation = context.getResources().getDimensionPixelSize(R.dimen.a);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view,
                PropertyNames.PROPERTY_TRANSLATION_X,
                0f,
                - xTranslation);
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translationAnimator.setDuration(DEFAULT_TRANSLATION_DURATION);
        translationAnimator.addListener(new DelayStartListener());
        player.addAnimator(translationAnimator);


        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(view,
                PropertyNames.PROPERTY_ALPHA,
                1f,
                0f);
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.setDuration(DEFAULT_TEXT_DURATION);
        // INVISIBLE after the fade-out keeps the view's layout space while it is hidden.
        hideAnimator.addListener(new ViewHideAfterEndListener(view));
        player.addAnimator(hideAnimator);


        // Runs after the view is hidden, so the jump from -xTranslation back to 0 is not seen and
        // the effect can run again from the same spot.
        ObjectAnimator resetPositionAnimator = ObjectAnimator.ofFloat(view,
                PropertyNames.PROPERTY_TRANSLATION_X,
                - xTranslation,
                0f);
        resetPositionAnimator.setDuration(FEW_MILLIS_AFTER);
        resetPositionAnimator.addListener(new StartDelayListener());
        player.addAnimator(resetPositionAnimator);

        player.playInSequence();
    }
}
