/*
 * Checks, on a plain unattached View, that each show animation makes visible a view its paired
 * hide animation left INVISIBLE. The pairs are ViewAnimator fade out and in, SlideAnimator slide
 * in, FadeUtil pop out and in, and BlurEffectManager's paired slides. Each hide runs for 500 ms of
 * looper time. Each show is checked at once, without idling the looper.
 */
package com.velsarix.musicplayer.mp3player.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Screens that were hidden by an animation (detail views, covers, the swipe panel) must come back when shown again. */
@RunWith(RobolectricTestRunner.class)
public class ShowAfterHideTest {

    @Test
    public void eachShowAnimationMakesAHiddenViewVisibleAgain() {
        View view = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());

        ViewAnimator.fadeOutInvisible(view, 100);
        // Idling 500 ms lets the 100 ms fade end, so the INVISIBLE state seen is where the
        // animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, view.getVisibility());
        ViewAnimator.fadeIn(view, 100);
        // Visibility is checked with no idling, so fadeIn must set VISIBLE at once, not when the
        // fade ends.
        assertEquals(View.VISIBLE, view.getVisibility());

        view.setVisibility(View.INVISIBLE);
        SlideAnimator.slideIn(view, 100, 300);
        assertEquals(View.VISIBLE, view.getVisibility());

        FadeUtil.popOut(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, view.getVisibility());
        FadeUtil.popIn(view, 300);
        assertEquals(View.VISIBLE, view.getVisibility());

        BlurEffectManager.getInstance().slideOutPair(view, other, 100, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // slideOutPair is checked on its second view, which it leaves INVISIBLE; slideInPair must
        // then show both views.
        assertEquals(View.INVISIBLE, other.getVisibility());
        BlurEffectManager.getInstance().slideInPair(view, other, 100, 50);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.VISIBLE, other.getVisibility());
    }
}
