/*
 * Builds an update answer from JSON with Gson and shows it in UpdateDialog. A forced update hides
 * the later button and stays open after its update button opens the link, while an optional one
 * closes on later.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.pojo.startapp.StartAppResponse;
import com.velsarix.musicplayer.mp3player.view.Panels;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The update prompt from the start-app answer: a forced update can't be put off. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    private static UpdateDialog show(AppCompatActivity activity, boolean force) {
        // Only the force flag varies; status, versionCode, title, des and url stay fixed in the
        // JSON.
        StartAppResponse response = new Gson().fromJson("{\"update\":{\"status\":1,\"versionCode\":20,\"force\":" + force
                + ",\"title\":\"New version\",\"des\":\"Faster lists\",\"url\":\"https://example.org/app\"}}", StartAppResponse.class);
        UpdateDialog dialog = new UpdateDialog(activity, response);
        dialog.show();
        return dialog;
    }

    @After
    public void close() {
        Panels.close();
    }

    @Test
    public void forcedUpdateStaysOpenAndLaterClosesTheOther() {
        AppCompatActivity activity = Panels.activity();
        UpdateDialog forced = show(activity, true);
        assertEquals("New version", ((TextView) forced.findViewById(R.id.z5)).getText().toString());
        // c9 is the button the optional case uses to put the update off, and a forced update hides
        // it.
        assertEquals(View.GONE, forced.findViewById(R.id.c9).getVisibility());
        forced.findViewById(R.id.c_).performClick();
        assertEquals("https://example.org/app", shadowOf(activity).getNextStartedActivity().getDataString());
        // Opening the link does not dismiss a forced update.
        assertTrue(forced.isShowing());

        // The second dialog opens over the same host; its c9 stays available and dismisses it.
        UpdateDialog optional = show(activity, false);
        optional.findViewById(R.id.c9).performClick();
        assertFalse(optional.isShowing());
    }
}
