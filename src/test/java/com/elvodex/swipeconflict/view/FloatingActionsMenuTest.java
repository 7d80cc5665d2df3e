/*
 * Tests the menu of partner apps that FloatingActionsMenu builds from the data file. setUp
 * installs two partner packages in the shadow PackageManager and writes five entries. It then
 * shows the menu and logs each listener callback as a string in events, so tests can check both
 * the order of appItems and the order of callbacks. One test checks the sorting, the badge and
 * expand/collapse; the other opens the show-all dialog and checks that picking an installed app
 * starts ServiceSCL aimed at it.
 */
package com.elvodex.swipeconflict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.elvodex.swipeconflict.ViewIds;
import com.elvodex.swipeconflict.model.AppEntry;
import com.elvodex.swipeconflict.service.ServiceSCL;
import com.elvodex.swipeconflict.service2.IntentKeys;
import com.elvodex.swipeconflict.storage.DataFileUtil;
import com.velsarix.musicplayer.mp3player.view.Panels;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The partner-app menu of the swipe overlay, built from the library's data file. */
@RunWith(RobolectricTestRunner.class)
public class FloatingActionsMenuTest {
    private Activity activity;
    private FloatingActionsMenu menu;
    /**
     * Callback log in call order; tests compare its toString with an expected list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only b and c are installed; a and d stay unknown to the package manager.
        install("com.partner.b");
        install("com.partner.c");
        // File order: a missing app, this app, two installed partners, another missing app.
        DataFileUtil.saveData("{\"data\":[" + entry("com.missing.a") + "," + entry(activity.getPackageName()) + ","
                + entry("com.partner.b") + "," + entry("com.partner.c") + "," + entry("com.missing.d") + "]}");
        menu = new FloatingActionsMenu(activity);
        activity.setContentView(menu);
        menu.showAt(0, 0, 300, new SuggestionListener() {
            @Override
            public void onItemSelected(AppEntry item) {
                events.add("selected " + item.getPackageName());
            }

            @Override
            public void onItemsUpdated(ArrayList<AppEntry> items) {
                events.add("all " + items.size());
            }

            @Override
            public void onMenuCollapsed() {
                events.add("collapsed");
            }

            @Override
            public void onMenuExpanded() {
                events.add("expanded");
            }
        });
        // Runs the main-looper tasks due now, so the work posted by showAt is done before any test
        // starts.
        idle(0);
    }

    @Test
    public void showsInstalledPartnersFirstAndExpandsAndCollapses() {
        // This app is left out and missing apps go last; past three apps a show-all button follows.
        assertEquals("com.partner.b", menu.appItems.get(0).getPackageName());
        assertEquals("com.partner.c", menu.appItems.get(1).getPackageName());
        assertEquals("com.missing.d", menu.appItems.get(2).getPackageName());
        assertEquals("com.missing.a", menu.appItems.get(3).getPackageName());
        // Three app buttons plus the show-all button make four.
        assertEquals(4, menu.fabButtons.size());
        // The tv_floating__new view is gone on the installed app c's button and visible on the
        // missing app d's.
        assertEquals(View.GONE, menu.fabButtons.get(1).findViewById(ViewIds.tv_floating__new).getVisibility());
        assertEquals(View.VISIBLE, menu.fabButtons.get(2).findViewById(ViewIds.tv_floating__new).getVisibility());
        // The menu still reports hidden after showAt, so show() is called before expand.
        assertTrue(menu.isHidden());

        menu.show();
        menu.expand();
        // Advancing 500 ms lets the expand animation finish before the state is read.
        idle(500);
        assertTrue(menu.isExpanded());
        assertEquals(View.VISIBLE, menu.fabButtons.get(0).getVisibility());

        menu.collapse();
        idle(500);
        assertFalse(menu.isExpanded());
        // Collapsing leaves the buttons invisible, not gone.
        assertEquals(View.INVISIBLE, menu.fabButtons.get(0).getVisibility());
        // The log holds only these two, so setUp fired no callback.
        assertEquals("[expanded, collapsed]", events.toString());
    }

    /**
     * The fixed screen size and native graphics give the dialog real layout and drawing for the
     * text check on its decor view.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickingAnInstalledPartnerInTheDialogHandsTheSwipeOver() {
        // Index 3 is the show-all button, which opens appDialog.
        menu.fabButtons.get(3).performClick();
        idle(200);
        assertTrue(menu.appDialog.isShowing());
        Panels.assertTextsWhole(menu.appDialog.getWindow().getDecorView());

        // appItems.get(1) is com.partner.c, an installed app.
        menu.appDialog.onItemClick(menu.appItems.get(1));
        idle(300);

        // Opening the dialog reported all four items once, before the selection.
        assertEquals("[all 4, selected com.partner.c]", events.toString());
        // The hand-over from here is a started service, not a broadcast.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(ServiceSCL.class.getName(), started.getComponent().getClassName());
        assertEquals("com.partner.c", started.getStringExtra(IntentKeys.startPackageKey));
        // The expected receiver path matches the entry's path_recever field, which entry builds as
        // the package plus ".ReceverSCL".
        assertEquals("com.partner.c.ReceverSCL", started.getStringExtra(IntentKeys.startReceiverPathKey));
    }

    /**
     * Registers a bare package so that the PackageManager reports it as installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Builds one data-file entry as JSON. app_name ends with the package's last letter in upper
     * case, so "com.partner.b" gives "App B".
     */
    private static String entry(String packageName) {
        return "{\"pkn\":\"" + packageName + "\",\"icon\":\"/none.png\",\"thumb\":\"/none.png\",\"timeActive\":0,"
                + "\"path_recever\":\"" + packageName + ".ReceverSCL\",\"link\":\"\",\"app_name\":\"App "
                + packageName.substring(packageName.length() - 1).toUpperCase()
                + "\",\"description\":\"\",\"service_name\":\"" + packageName + ".SwipeService\"}";
    }

    /**
     * Moves the main looper's clock on by millis and runs every task due by then; 0 runs only what
     * is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
