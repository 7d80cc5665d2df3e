/*
 * Gives a low rating by touching one star, then presses send twice. The first press comes with the
 * text field empty and gets the R.string.ie toast. The second comes after text is set, and the
 * test waits for the thanks view and checks its message.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.RateEntity;
import com.velsarix.musicplayer.mp3player.view.Panels;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import device.Network;

/** A low rating's feedback goes to the app's server, and the prompt then thanks the user. */
@RunWith(RobolectricTestRunner.class)
public class RateAppFeedbackTest {
    @After
    public void close() {
        Panels.close();
    }

    @Test
    public void sentFeedbackShowsThanks() throws Exception {
        AppCompatActivity activity = Panels.activity();
        Network.connect(activity);
        final RateAppDialog dialog = new RateAppDialog(activity, new RateEntity("1", "3", "10", "5"));
        dialog.show();
        View star = dialog.findViewById(R.id.h9);
        long now = SystemClock.uptimeMillis();
        // The same down-and-up pair forms a tap at (1, 1), followed by 300 ms of main-looper time
        // for any delayed work.
        star.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        dialog.findViewById(R.id.c4).performClick();
        // The first click comes with the field still empty; the second, after text is set, is the
        // one the test waits on.
        assertEquals(activity.getString(R.string.ie), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.ey)).setText("More playlists, please");
        dialog.findViewById(R.id.c4).performClick();
        // The thanks text is read only once ql has become visible.
        Network.waitFor(() -> dialog.findViewById(R.id.ql).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.hb), ((TextView) dialog.findViewById(R.id.yw)).getText().toString());
    }
}
