/*
 * Runs the app end to end through Host over the sample songs. It covers a first launch through the
 * tutorial's permission steps and returning launches straight into the library. It also covers the
 * main screen's drawer, tabs, now-playing panel and back handling, and, with online() on, the
 * start-up ad, billing, rate prompt and a server's language suggestion. Host taps views by id or
 * text, and settle moves time on; Network.waitFor waits until a condition holds. Each test starts
 * from a fresh Host, and returning() skips the first-run tutorial.
 */
package com.velsarix.musicplayer.mp3player.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.user.AdsManager;
import com.velsarix.musicplayer.mp3player.view.dialog.LanguageSuggestDialog;
import com.velsarix.musicplayer.mp3player.view.dialog.RateAppDialog;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import device.Host;
import device.Network;

/** The program from its launcher: SplashActivity, then MainActivity over the four sample songs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void firstRunAsksForPermissionsInTheTutorialThenLoadsTheLibrary() throws Exception {
        // Without returning(), the launch takes the first-run path, and the tutorial covers the
        // screen.
        MainActivity main = (MainActivity) host.launch();
        assertTrue(main.animationTutorialView.isShowing());
        // No song title shows before the permissions are granted.
        assertFalse(host.texts().contains("Harbour Walk"));

        host.tap("bt");
        host.tap("bs");
        // The permission request uses code 1 and exactly PermissionHelper.REQUIRED_PERMISSIONS.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(PermissionHelper.REQUIRED_PERMISSIONS, asked.requestedPermissions);
        host.allowPermissions();
        host.tap("bq");
        // The overlay permission goes through the system settings screen, started for a result
        // with code 2.
        ShadowActivity.IntentForResult settings = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertEquals(2, settings.requestCode);
        host.allowOverlay();
        host.tap("br");
        // Five seconds let the library scan and the service start run.
        host.settle(5000);
        assertNotNull(PlayMusicLocalService.getInstance());
        // The loading counts the songs that the library scan found, and 15 of its 18 steps come:
        // the first, from initViews, is posted before the tutorial listens.
        assertEquals(main.getString(R.string.dk) + " 3 " + main.getString(R.string.dw), ((TextView) host.view("a1y")).getText().toString());
        // 15 of 18 steps is 83.33 percent, within the 0.01 tolerance.
        assertEquals(15 * 100f / 18, ((RoundCornerProgressBar) host.view("wa")).getProgress(), 0.01f);

        // Back dismisses the tutorial, marks it shown and leaves the library tabs and songs on
        // screen.
        main.onBackPressed();
        host.settle(1000);
        assertFalse(main.animationTutorialView.isShowing());
        assertTrue(AppPreferences.isAnimationTutorialShown(main));
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Songs", "Albums", "Artists", "Playlists", "Harbour Walk", "Morning Light", "Night Drive")));
    }

    @Test
    public void laterRunsGoStraightToTheLibraryWithTheMusicServiceStarted() throws Exception {
        MainActivity main = (MainActivity) host.returning().launch();
        assertFalse(main.animationTutorialView.isShowing());
        // The first service Host saw started is the music service.
        assertEquals(PlayMusicLocalService.class, host.services.get(0).getClass());
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("Songs", "Harbour Walk", "Morning Light", "Night Drive")));
    }

    @Test
    public void mainScreenTabsDrawerTopBarArtPanelAndBackClosingLayersInOrder() throws Exception {
        MainActivity main = (MainActivity) host.returning().launch();
        // The sliding panel takes no touches until a song has been chosen.
        assertFalse(main.slidingPanel.isTouchEnabled());

        host.tap("gh");
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(host.texts().contains("Settings"));
        main.onBackPressed();
        host.settle(1000);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));

        // The Albums tab is page 1 of viewPager.
        host.tapText("Albums");
        assertEquals(1, main.viewPager.getCurrentItem());
        // The album Coastlines holds Harbour Walk then Morning Light, so picking Morning Light
        // makes the current index 1.
        host.tapText("Coastlines");
        host.tapText("Morning Light");
        // The album became the playlist, and the panel opens on it.
        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        List<SongEntity> playlist = service.getPlaylist();
        assertEquals("Harbour Walk", playlist.get(0).getNameSong());
        assertEquals("Morning Light", playlist.get(1).getNameSong());
        assertEquals(1, service.getCurrentIndex());
        assertTrue(main.slidingPanel.isTouchEnabled());
        // The top bar crossfades to the blurred art of the song.
        assertEquals(View.VISIBLE, main.topRightIcon.getVisibility());
        assertNotNull(((BitmapDrawable) main.topRightIcon.getDrawable()).getBitmap());

        // Tapping m9 expands the panel.
        host.tap("m9");
        assertEquals(PanelState.EXPANDED, main.slidingPanel.getPanelState());
        // Back closes one layer at a time: first the panel collapses, then the album's song list
        // with its "Play shuffle" entry goes, and only the third back finishes the activity.
        main.onBackPressed();
        host.settle(1000);
        assertEquals(PanelState.COLLAPSED, main.slidingPanel.getPanelState());
        assertTrue(host.texts().contains("Play shuffle"));
        main.onBackPressed();
        host.settle(1000);
        assertFalse(host.texts().contains("Play shuffle"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startUpAdAndRemoveAdsRunAgainstTheStandIns() throws Exception {
        host.returning().online();
        // The count is set to 3 before launch, and after the launch asks for the ad it is expected
        // back at 1.
        AppPreferences.setStartAppCount(host.app, 3);
        final MainActivity main = (MainActivity) host.launch();
        // The test waits for billing to report ready before settling.
        Network.waitFor(() -> main.isBillingReady);
        host.settle(2000);
        // The start-app answer set the ads up; the start-up ad was asked for (its count starts
        // over) and didn't fill, and nothing is left covering the screen.
        assertNotNull(AdsManager.getInstance().getExploitation());
        assertEquals(1, AppPreferences.getStartAppCount(main));
        // facebookAd stays null when the ad didn't fill, and the HUD shown while it loaded has
        // been dismissed.
        assertNull(main.facebookAd);
        assertFalse(main.progressHud.isShowing());

        // Billing answers unpaid: the purchase doesn't go through and the ads stay.
        host.tap("gi");
        assertFalse(AdsManager.getInstance().isAdsEnabled());
        assertTrue(host.view("gi").isShown());
    }

    @Test
    public void theRatePromptShowsOnExitWhenItsRuleMatches() throws Exception {
        host.returning().online();
        // This start is the third: the first rule of the remote config asks then.
        SwipePrefs.setString(host.app, "total_open_app", "2");
        MainActivity main = (MainActivity) host.launch();
        // The rate rule comes with the remote config, so the test waits until the exploitation
        // data has arrived.
        Network.waitFor(() -> AdsManager.getInstance().getExploitation() != null);
        host.settle(1000);
        // The server's language suggestion and update offer, both put off.
        host.back();
        host.back();

        // With both dialogs gone, this back reaches the exit path. The rate dialog shows instead
        // of the activity finishing, and the rate count becomes 1.
        host.back();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateAppDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, AppPreferences.getRateAppCount(main));
        assertFalse(main.isFinishing());
        // The first back closes the rate dialog and the second finishes the activity.
        host.back();
        host.back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theServersLanguageSuggestionRestartsTheAppInTheChosenLanguage() throws Exception {
        host.returning().online();
        MainActivity main = (MainActivity) host.launch();
        // Waits until the latest dialog shown is the language suggestion.
        Network.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LanguageSuggestDialog);
        host.settle(500);
        // "Changer" is the suggestion's button; choosing it saves the code "fr".
        host.tapText("Changer");
        assertEquals("fr", AppPreferences.getSelectedLanguage(main).getCode());
        assertTrue(main.isFinishing());
        // The restart relaunches MainActivity with FLAG_ACTIVITY_CLEAR_TASK, so no old screen
        // stays beneath it.
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
