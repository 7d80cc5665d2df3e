/*
 * Builds a ProgressHudBuilder with the spinning style and two dim amounts, shows it over a
 * Robolectric activity, and checks the dialog's spinner view, its dim flag and amount, then
 * dismisses it.
 */
package com.kaopiz.kprogresshud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The HUD that MainActivity shows while a start-up ad loads. */
@RunWith(RobolectricTestRunner.class)
public class ProgressHudBuilderTest {

    @Test
    public void showsSpinnerOverDimmedScreenUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The setters chain on the builder; the second setDimAmount is the out-of-range one.
        ProgressHudBuilder hud = ProgressHudBuilder.create(activity)
                .setStyle(Style.SPIN_INDETERMINATE)
                .setCancelable(false)
                .setAnimationSpeed(4)
                .setDimAmount(0.5f)
                .setDimAmount(1.5f);

        hud.show();

        assertTrue(hud.isShowing());
        // The style's view is the first child of the HUD's container.
        FrameLayout container = (FrameLayout) hud.dialog.findViewById(ViewIds.container);
        IndeterminateSpinView spinner = (IndeterminateSpinView) container.getChildAt(0);
        assertTrue(spinner.getDrawable() != null);
        WindowManager.LayoutParams window = hud.dialog.getWindow().getAttributes();
        // The shown window carries FLAG_DIM_BEHIND.
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        // An amount outside 0 to 1 is dropped, so the 0.5 set before stays.
        assertEquals(0.5f, window.dimAmount, 0f);

        hud.dismiss();
        // dismiss closes the dialog at once, with no looper step needed.
        assertFalse(hud.isShowing());
    }
}
