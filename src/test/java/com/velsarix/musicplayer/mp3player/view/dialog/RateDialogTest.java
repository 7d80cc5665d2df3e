/*
 * Shows the confirm dialog over a bare framework Activity, clicks its two buttons in turn, and
 * checks that each click reaches the matching RateListener callback.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;

import com.velsarix.musicplayer.mp3player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The confirm dialog that SettingActivity shows before it turns swipe off. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void turnOffButtonConfirmsAndKeepButtonDeclines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records the callbacks in arrival order, so the final list proves both which callback ran
        // and when.
        final List<String> answers = new ArrayList<>();
        RateDialog dialog = new RateDialog(activity, new RateListener() {
            @Override
            public void onPositive() {
                answers.add("turn off");
            }

            @Override
            public void onNegative() {
                answers.add("keep");
            }
        });
        dialog.show();

        Button turnOff = (Button) dialog.findViewById(R.id.by);
        Button keep = (Button) dialog.findViewById(R.id.bz);
        // Only the turn-off button's label is checked, against R.string.c2.
        assertEquals(activity.getString(R.string.c2), turnOff.getText().toString());
        turnOff.performClick();
        // Both clicks go to the same shown dialog; one answer per click is expected, in click
        // order.
        keep.performClick();

        assertEquals("[turn off, keep]", answers.toString());
    }
}
