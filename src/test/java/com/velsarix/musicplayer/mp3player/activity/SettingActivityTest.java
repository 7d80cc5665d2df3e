/*
 * Walks the settings screen opened from the main screen's drawer, changing each setting and
 * checking both the stored preference and what the screen shows. The swipe switch goes through a
 * confirm dialog and also starts or stops SwipeService. The show-type choice stores a number and
 * updates its label. The music-folder list takes the first Back. A language change recreates the
 * activity, so the test lets frames run for that step only. A fresh Host over stubs/music is made
 * before the test and closed after it.
 */
package com.velsarix.musicplayer.mp3player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.service.SwipeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import device.Host;

/** The settings screen, opened from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(new File("stubs/music"));
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void swipeMenuSwipeSwipeTypeMusicFoldersAndLanguage() throws Exception {
        host.returning().launch();
        host.tap("gh");
        host.tapText("Settings");
        // The cast holds because the tap on "Settings" started SettingActivity, and follow hands
        // back that started activity.
        SettingActivity settings = (SettingActivity) host.follow();

        // Swipe off asks first; confirmed, the swipe service stops. On again starts it.
        SwitchCompat swipe = (SwitchCompat) host.view("v8");
        // The stub starts with swipe enabled, so the first click is the one that turns it off.
        assertTrue(swipe.isChecked());
        swipe.performClick();
        host.settle(1000);
        // The click alone does not turn swipe off; the change happens only once the dialog's "Turn
        // off" is tapped.
        host.tapText("Turn off");
        assertFalse(AppPreferences.isSwipeEnabled(settings));
        // With the service stopped, its static instance is cleared, so null here shows it really
        // stopped.
        assertNull(SwipeService.getInstance());
        swipe.performClick();
        host.settle(1000);
        assertTrue(AppPreferences.isSwipeEnabled(settings));
        assertEquals("Swipe turned on", ShadowToast.getTextOfLatestToast());

        SwitchCompat menuSwipe = (SwitchCompat) host.view("v7");
        assertTrue(menuSwipe.isChecked());
        // Unlike the main swipe switch, this one saves at once, with no dialog and no settle.
        menuSwipe.performClick();
        assertFalse(AppPreferences.isMenuSwipeEnabled(settings));

        host.tap("pq");
        host.tapText("Floating button");
        // "Floating button" is saved as type 2, and the "wu" label shows its name.
        assertEquals(2, AppPreferences.getSelectedShowType(settings));
        assertEquals("Floating button", ((TextView) host.view("wu")).getText().toString());

        // Back closes the music folders first.
        host.tap("po");
        assertTrue(host.texts().contains("+ Add folder"));
        host.back();
        assertFalse(host.texts().contains("+ Add folder"));
        // isFinishing stays false, which shows the Back press only closed the folder list and did
        // not leave settings.
        assertFalse(settings.isFinishing());

        // A new language restarts the screen in it, then the main screen when leaving.
        host.tap("wt");
        // Robolectric recreates an activity only with frames drawn on demand.
        ShadowChoreographer.setPaused(false);
        host.tapText("Français");
        host.settle(1000);
        // Frames are paused again so the rest of the test runs with frames drawn on demand again.
        ShadowChoreographer.setPaused(true);
        assertEquals("fr", host.activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Français", ((TextView) host.view("wt")).getText().toString());
        assertEquals("Bouton flottant", ((TextView) host.view("wu")).getText().toString());
        // host.activity now holds the recreated instance, not the settings object from before the
        // language change.
        SettingActivity restarted = (SettingActivity) host.activity;
        host.back();
        // Leaving the restarted screen starts MainActivity, so the main screen also picks up the
        // new language.
        assertTrue(shadowOf(restarted).getNextStartedActivity().getComponent().getClassName().endsWith("MainActivity"));
    }
}
