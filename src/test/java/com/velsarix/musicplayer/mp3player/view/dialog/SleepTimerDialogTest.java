/*
 * Opens the sleep timer dialog from the more menu and turns the timer on, then sets a one-minute
 * custom time. It reopens the dialog and turns the timer off, checking the stored setup, the shown
 * countdown and the service's remaining time along the way. A SleepTimerService instance is
 * created first so the test can read its remaining time. open returns the newest dialog, so it
 * must follow the menu click.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.service.SleepTimerService;
import com.velsarix.musicplayer.mp3player.view.Panels;
import com.velsarix.musicplayer.mp3player.view.popup.MoreMenuPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The sleep timer dialog, opened from the now-playing menu, drives SleepTimerService. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerDialogTest {

    private static Dialog open(AppCompatActivity activity) {
        new MoreMenuPopup(activity).getContentView().findViewById(R.id.a0z).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @After
    public void close() {
        Panels.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchStartsThirtyMinutesCustomMinutesOnOkAndOffCancels() {
        SleepTimerService timer = Robolectric.buildService(SleepTimerService.class).create().get();
        AppCompatActivity activity = Panels.activity();
        Dialog dialog = open(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Every visible text must fit on one line at the fixed 360 by 640 dp size.
        Panels.assertTextsWhole(dialog.getWindow().getDecorView());
        TextView time = dialog.findViewById(R.id.z1);
        dialog.findViewById(R.id.v9).performClick();
        assertEquals(30, AppPreferences.getTimerSetup(activity));
        // Two seconds into a 30-minute timer the countdown reads 00:29:58, so the prefix 00:29:5
        // leaves some slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(time.getText().toString().startsWith("00:29:5"));

        dialog.findViewById(R.id.og).performClick();
        ((EditText) dialog.findViewById(R.id.ez)).setText("1");
        dialog.findViewById(R.id.c6).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into a one-minute timer the value is 60 − 1 = 59, allowing a difference of 1,
        // so it counts seconds here.
        assertEquals(59, timer.getRemainingMillis(), 1);

        dialog = open(activity);
        // Reopening shows the custom choice and its minutes kept from before.
        assertTrue(((CompoundButton) dialog.findViewById(R.id.og)).isChecked());
        assertEquals("1", ((EditText) dialog.findViewById(R.id.ez)).getText().toString());
        dialog.findViewById(R.id.v9).performClick();
        // Turning the switch off leaves -1 both as the remaining time and as the stored setup.
        assertEquals(-1, timer.getRemainingMillis());
        assertEquals(-1, AppPreferences.getTimerSetup(activity));
        assertFalse(AppPreferences.isSleepTimerEnabled(activity));
    }
}
