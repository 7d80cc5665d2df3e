/*
 * Opens the rate prompt twice, each time on a fresh host, and taps one star each time. It then
 * checks what the choice leads to: either a store intent with the host finishing, or the feedback
 * layout with the texts of its two buttons.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.RateEntity;
import com.velsarix.musicplayer.mp3player.view.Panels;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The rate prompt: five stars open the store page, a low rating asks for written feedback. */
@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {

    /**
     * Every prompt gets the same RateEntity, so only the star differs between the two runs.
     */
    private static RateAppDialog rate(AppCompatActivity activity, int starId) {
        RateAppDialog dialog = new RateAppDialog(activity, new RateEntity("1", "3", "10", "5"));
        dialog.show();
        View star = dialog.findViewById(starId);
        long now = SystemClock.uptimeMillis();
        // A down and an up at (1, 1), both stamped with the current uptime, form a tap on the star
        // view.
        star.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Advances the main looper 300 ms so that any work the tap posted with a delay up to that
        // long has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return dialog;
    }

    @After
    public void close() {
        Panels.close();
    }

    @Test
    public void fiveStarsOpenTheStoreAndTwoAskForFeedback() {
        AppCompatActivity activity = Panels.activity();
        rate(activity, R.id.ha);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // A second host is used because the first is already finishing after the store launch.
        RateAppDialog dialog = rate(Panels.activity(), R.id.h8);
        assertEquals(View.GONE, dialog.findViewById(R.id.qj).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.qk).getVisibility());
        assertEquals(dialog.getContext().getString(R.string.g2), ((Button) dialog.findViewById(R.id.c4)).getText().toString());
        assertEquals(dialog.getContext().getString(R.string.b9), ((Button) dialog.findViewById(R.id.c3)).getText().toString());
    }
}
