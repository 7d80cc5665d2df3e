/*
 * Tests the theme store activity against a loopback test server; Network.connect returns its base
 * URL, which every expected banner address is built from. Each test calls openStore, which builds
 * the activity and waits until the catalogue has filled the view pager. The tests then read the
 * three tabs' lists through page, row and titles. setUp empties the theme folder, so "Your themes"
 * starts with only the built-in entry. tearDown closes any open theme detail before destroying the
 * activity.
 */
package com.velsarix.musicplayer.mp3player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStorage;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;
import com.velsarix.musicplayer.mp3player.service.DownloadService;
import com.velsarix.musicplayer.mp3player.store.theme.ThemePagerAdapter;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import device.Network;

/** The theme store against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    private Application app;
    private String base;
    /**
     * Stays null in a test that never calls openStore, and tearDown relies on that null check.
     */
    private ActivityController<StoreActivity> controller;
    private StoreActivity store;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The returned base URL ends with a slash, so asset paths are appended directly, such as
        // base + "themes/01_0001/banner.png".
        base = Network.connect(app);
        // Deletes themes unpacked by an earlier test; without this, "Your themes" and
        // ThemeUtils.listThemes would carry themes over between tests.
        MediaStorage.deleteRecursive(new File(MediaStorage.themeDir));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Back closes an open theme detail first, which stops it hearing events.
            if (((ViewGroup) store.findViewById(R.id.pr)).getChildCount() > 0) {
                store.onBackPressed();
            }
            // Runs the remaining lifecycle steps in Android's order, so the activity releases what
            // it set up in setup().
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void storeShowsCatalogueBannerAndTabs() throws Exception {
        openStore();

        // The tabs are read from the tab strip and joined with "|": Featured, All themes, Your
        // themes, which are pages 0, 1 and 2 of page().
        assertEquals("Featured|All themes|Your themes", tabTexts());
        // the back button's art is a plain disc: its word shows on it
        View back = store.findViewById(R.id.gn);
        Rect button = new Rect();
        Rect text = new Rect();
        back.getHitRect(button);
        List<String> onBack = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) back.getParent()).getChildCount(); i++) {
            View view = ((ViewGroup) back.getParent()).getChildAt(i);
            view.getHitRect(text);
            // A TextView counts only if it is shown and its hit rectangle lies wholly inside the
            // button's, so text merely beside the button is ignored.
            if (view instanceof TextView && view.isShown() && button.contains(text)) {
                onBack.add(((TextView) view).getText().toString());
            }
        }
        // Exactly one such text is expected, the store_back string, which gives "[<store_back>]"
        // as the list prints.
        assertEquals("[" + app.getString(R.string.store_back) + "]", onBack.toString());
        SliderLayout slider = (SliderLayout) store.findViewById(R.id.a2j);
        // Auto-cycling is stopped so the slider cannot move on between setting a position and
        // reading its URL.
        slider.stopAutoCycle();
        slider.setCurrentPosition(0, false);
        assertEquals(base + "themes/01_0001/banner.png", slider.getCurrentSlider().getUrl());
        slider.setCurrentPosition(1, false);
        assertEquals(base + "themes/02_0002/banner.png", slider.getCurrentSlider().getUrl());
        // Featured lists 2 of the 4 themes that All themes lists. With the theme folder empty,
        // Your themes has one row, the built-in entry titled R.string.by.
        assertEquals("Ocean|Snowfall", titles(page(0), R.id.zk));
        assertEquals("Ocean|Snowfall|Neon|Sunset", titles(page(1), R.id.zk));
        assertEquals(app.getString(R.string.by), titles(page(2), R.id.z7));

        // A theme that is not active yet only says so.
        row(page(1), 3).findViewById(R.id.qy).performClick();
        assertEquals(app.getString(R.string.hc), ShadowToast.getTextOfLatestToast());
        // No child in the R.id.pr container means no theme detail was opened.
        assertEquals(0, ((ViewGroup) store.findViewById(R.id.pr)).getChildCount());
    }

    @Test
    public void bannerOpensThemeDetailAndBuyingGoesThroughBillingUnpaid() throws Exception {
        openStore();
        SliderLayout slider = (SliderLayout) store.findViewById(R.id.a2j);
        slider.stopAutoCycle();
        slider.setCurrentPosition(0, false);
        // The detail opens after its data arrives, so the test waits for the container to hold
        // exactly one child.
        slider.getCurrentSlider().getView().performClick();
        Network.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) store.findViewById(R.id.pr)).getChildCount() == 1;
            }
        });

        final Button action = (Button) store.findViewById(R.id.bu);
        // Banner 0 points at theme 01_0001, whose detail is titled Snowfall; that id is checked
        // after the purchase attempt below.
        assertEquals("Snowfall", ((TextView) store.findViewById(R.id.yg)).getText().toString());
        // Billing has no listing for the theme, so no price: the button offers to buy it.
        assertEquals(app.getString(R.string.cw), action.getText().toString());
        // The recommended list is filled asynchronously; the test waits until it has its single
        // entry before going on.
        Network.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView recommended = (RecyclerView) store.findViewById(R.id.nf);
                return recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 1;
            }
        });

        action.performClick();
        // Idling the main looper runs billing's posted answer before the button and theme state
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // An unpaid answer leaves the theme unbought: the button stays enabled with the same
        // label, there is no download URL, and Your themes still has only the built-in row.
        assertTrue(action.isEnabled());
        assertEquals(app.getString(R.string.cw), action.getText().toString());
        assertFalse(ThemeUtils.findThemeById("01_0001").isPurchased());
        assertEquals("", ThemeUtils.findThemeById("01_0001").getUrl_download());
        assertEquals(1, page(2).getAdapter().getItemCount());
    }

    @Test
    public void themeDownloadsWithProgressAndAppearsUnderYours() throws Exception {
        openStore();
        // Row 0 of All themes is Ocean (02_0002), per the order Ocean|Snowfall|Neon|Sunset checked
        // above.
        row(page(1), 0).findViewById(R.id.qy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Button action = (Button) store.findViewById(R.id.bu);
        assertEquals(app.getString(R.string.c6), action.getText().toString());

        action.performClick();
        // The button only sends an intent; the test takes it from the shadow application and
        // builds DownloadService from it itself.
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, started).create();
        // Started by hand, so that the main looper runs the download's callbacks one at a time below.
        service.get().onStartCommand(started, 0, 1);
        // The label changes to R.string.c9 as soon as the service starts, before any progress is
        // processed.
        assertEquals(app.getString(R.string.c9), action.getText().toString());
        List<String> progress = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A ten-second wall-clock cap keeps the loop from running forever if the label never
        // reaches R.string.g5.
        long end = System.currentTimeMillis() + 10000;
        while (!action.getText().toString().equals(app.getString(R.string.g5)) && System.currentTimeMillis() < end) {
            Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            if (notification != null) {
                // The notification's RemoteViews are inflated with apply so the percent text can
                // be read from real views.
                View content = notification.contentView.apply(app, null);
                String percent = ((TextView) content.findViewById(R.id.wh)).getText().toString();
                // A percent is recorded only when it differs from the last one, so reading 0%, 0%,
                // 40%, 100% yields [0%, 40%, 100%].
                if (progress.isEmpty() || !progress.get(progress.size() - 1).equals(percent)) {
                    progress.add(percent);
                }
            }
            // When the looper is idle, the download is still posting from elsewhere, so the loop
            // sleeps briefly; otherwise it runs exactly one task, so every progress update shows
            // up in the notification before the next.
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }

        assertEquals("0%", progress.get(0));
        assertEquals("100%", progress.get(progress.size() - 1));
        // Unpacked: the download is done and its notification gone.
        assertNull(shadowOf(service.get()).getLastForegroundNotification());
        assertEquals("Ocean", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.yu)).getText().toString());
        assertEquals(app.getString(R.string.by) + "|Ocean", titles(page(2), R.id.z7));
        // listThemes holds only downloaded themes: just Ocean, without the built-in entry that
        // page 2 shows.
        List<Themes> quickThemes = ThemeUtils.listThemes();
        assertEquals(1, quickThemes.size());
        assertEquals("02_0002", quickThemes.get(0).getTheme_id());
        assertEquals("Ocean", quickThemes.get(0).getTitle());
        // Service teardown is left to the test because the service was built here, not by the
        // activity controller.
        service.destroy();
    }

    @Test
    public void yourThemeIsAppliedAndRemovedAndTheDefaultStays() throws Exception {
        // Ocean as a finished download leaves it: unpacked into the theme folder.
        File ocean = new File(MediaStorage.themeDir, "02_0002");
        ocean.mkdirs();
        // Copies the server's files for 02_0002 into the theme folder, so the store finds Ocean as
        // if it had been downloaded.
        for (File file : new File("stubs/server/themes/02_0002").listFiles()) {
            Files.copy(file.toPath(), new File(ocean, file.getName()).toPath());
        }
        openStore();
        final RecyclerView yours = page(2);
        assertEquals(app.getString(R.string.by) + "|Ocean", titles(yours, R.id.z7));
        // Row 0, the built-in entry, hides the R.id.ca control that removes a theme below, so it
        // cannot be removed.
        assertEquals(View.GONE, row(yours, 0).findViewById(R.id.ca).getVisibility());

        // Tapping R.id.cb applies the theme; the switch happens asynchronously, so the test waits
        // on ThemeManager's current theme.
        row(yours, 1).findViewById(R.id.cb).performClick();
        Network.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ThemeManager.getInstance(app).getCurrentTheme().getIdTheme().equals("02_0002");
            }
        });
        assertEquals("02_0002", AppPreferences.getCurrentTheme(app));
        assertEquals("Ocean " + app.getString(R.string.d3), ShadowToast.getTextOfLatestToast());
        // Each row's R.id.cb label shows the state: the active theme reads R.string.ax and the
        // other reads R.string.g5.
        assertEquals(app.getString(R.string.g5) + "|" + app.getString(R.string.ax), titles(yours, R.id.cb));

        // Removing the active theme brings back the default 00_0001 and deletes Ocean's folder,
        // leaving a single row.
        row(yours, 1).findViewById(R.id.ca).performClick();
        Network.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ThemeManager.getInstance(app).getCurrentTheme().getIdTheme().equals("00_0001");
            }
        });
        assertEquals("00_0001", AppPreferences.getCurrentTheme(app));
        assertFalse(ocean.exists());
        assertTrue(ThemeUtils.listThemes().isEmpty());
        assertEquals(app.getString(R.string.ax), titles(yours, R.id.cb));
        assertEquals(View.GONE, row(yours, 0).findViewById(R.id.ca).getVisibility());
    }

    private void openStore() throws Exception {
        // setup() takes the activity through create, start and resume before the catalogue request
        // is answered.
        controller = Robolectric.buildActivity(StoreActivity.class).setup();
        store = controller.get();
        Network.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pager gets its adapter only after the catalogue arrives, so this is the sign
                // that the store has loaded.
                return store.viewPager != null && store.viewPager.getAdapter() != null;
            }
        });
    }

    private RecyclerView page(int position) {
        ThemePagerAdapter adapter = (ThemePagerAdapter) store.viewPager.getAdapter();
        // The position follows the tab order: 0 Featured, 1 All themes, 2 Your themes. Each page
        // fragment must already have its view.
        return (RecyclerView) adapter.getItem(position).getView().findViewById(R.id.theme_list);
    }

    private String tabTexts() {
        // The tab views are the children of the first child of R.id.n1, one TextView per tab.
        LinearLayout tabs = (LinearLayout) ((ViewGroup) store.findViewById(R.id.n1)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            texts.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return String.join("|", texts);
    }

    /** A row of the list as it shows now (the test lays the list out, as a frame would). */
    private static View row(RecyclerView list, int position) {
        // Lays the list out at a fixed 1080 by 1920 so view holders exist;
        // findViewHolderForAdapterPosition returns null for rows that were not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins each row's text for titleId with "|", laying the list out again for each row; an empty
     * list gives "".
     */
    private static String titles(RecyclerView list, int titleId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(titleId)).getText().toString());
        }
        return String.join("|", texts);
    }
}
