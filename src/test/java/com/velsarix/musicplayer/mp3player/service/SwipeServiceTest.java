/*
 * Runs SwipeService alongside PlayMusicLocalService on a 360x640dp screen and drives its overlay
 * with synthetic touch and key events. Overlay windows are found through the window manager
 * shadow. slide() drags on an edge view to open the menu, tap(tag) hits the centre of the wheel
 * item whose tag matches, and back() sends a back key to the swipe layout. Each step idles the
 * main looper long enough for animations to finish before anything is checked. Results are read
 * from the layout, AppPreferences, the player, ThemeManager, and the activities, services and
 * alarms Robolectric records. tearDown destroys both services and resets the shared ThemeManager.
 */
package com.velsarix.musicplayer.mp3player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.KeyEvent;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elvodex.swipeconflict.service2.IntentKeys;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.activity.TempSwipeActivity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStorage;
import com.velsarix.musicplayer.mp3player.receiver.ReceverSCL;
import com.velsarix.musicplayer.mp3player.receiver.RestartServiceReceiver;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;
import com.velsarix.musicplayer.mp3player.view.bubble.BubbleLayout;
import com.velsarix.musicplayer.mp3player.view.customview.SeekArc;
import com.velsarix.musicplayer.mp3player.view.viewgroup.a.ScrollingBackgroundView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.a.WindEffectView;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;
import com.velsarix.musicplayer.mp3player.view.swipe.AngleView;
import com.velsarix.musicplayer.mp3player.view.swipe.SwipeLayout;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleItemCommon;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.SlideEdgeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.Device;

/** The swipe menu as SwipeService puts it over the screen, on the songs of the device's media store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SwipeServiceTest {
    private Application app;
    private ServiceController<SwipeService> controller;
    private SwipeService service;
    private ServiceController<PlayMusicLocalService> playerController;
    private PlayMusicLocalService player;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Device.install(new File("stubs/music"));
        // The now-playing test looks up "Favorites" by name, so the playlist is made before the
        // services start.
        MediaStoreHelper.ensureFavoritesPlaylist(app);
        playerController = Robolectric.buildService(PlayMusicLocalService.class).create().startCommand(0, 1);
        player = playerController.get();
        controller = Robolectric.buildService(SwipeService.class).create().startCommand(0, 1);
        service = controller.get();
        // Lets the overlay windows attach, so the tests can find the edge views.
        idle(500);
    }

    @After
    public void tearDown() {
        controller.destroy();
        playerController.destroy();
        // The theme manager outlives the test; the next one starts on the default theme.
        ThemeManager.getInstance(app).resetToDefault();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The overlay windows of this class that are on the screen. */
    private <T extends View> List<T> shown(Class<T> type) {
        List<T> views = new ArrayList<>();
        // The shadow lists every view added to the window manager, and only visible ones of the
        // requested type are kept.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
                views.add(type.cast(view));
            }
        }
        return views;
    }

    /** Whether a child of this class shows in the group. */
    private static boolean shown(ViewGroup group, Class<? extends View> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Only direct children are checked; views nested deeper are not found.
            if (type.isInstance(group.getChildAt(i)) && group.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        // Meta state 0; the event is recycled once dispatch has returned.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A slide from the right edge up into the screen, fast or slow. */
    private void slide(boolean fast, float distance) {
        SlideEdgeView edge = shown(SlideEdgeView.class).get(0);
        long down = SystemClock.uptimeMillis();
        // Example: a fast slide of 200 moves every 10 ms through (-45,-45), (-95,-95), (-145,-145)
        // and (-195,-195), then lifts at 40 ms. A slow slide uses 400 ms per step, 1.6 s in all.
        long step = fast ? 10 : 400;
        touch(edge, down, down, MotionEvent.ACTION_DOWN, 5, 5);
        for (int i = 1; i <= 4; i++) {
            touch(edge, down, down + i * step, MotionEvent.ACTION_MOVE, 5 - distance * i / 4, 5 - distance * i / 4);
        }
        touch(edge, down, down + 4 * step, MotionEvent.ACTION_UP, 5 - distance, 5 - distance);
        // 1.5 s covers the opening or shrinking animation before the layout state is read.
        idle(1500);
    }

    private AngleView wheel() {
        return service.getSwipeLayout().getAngleLayout().getAngleView();
    }

    private AngleItemCommon item(int tag) {
        for (AngleItemCommon item : wheel().getData()) {
            // Every item on the wheel must carry an Integer tag; a missing tag fails the cast or
            // the unboxing.
            if ((Integer) item.getTag() == tag) {
                return item;
            }
        }
        // Fails the test and names the tag when no item on the wheel carries it.
        throw new AssertionError("no item " + tag);
    }

    /** A tap on the overlay at this point of the wheel. */
    private void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        // The touch goes to the whole swipe layout at (x, y), a down and an up 50 ms apart,
        // followed by a 600 ms settle.
        touch(service.getSwipeLayout(), down, down, MotionEvent.ACTION_DOWN, x, y);
        touch(service.getSwipeLayout(), down, down + 50, MotionEvent.ACTION_UP, x, y);
        idle(600);
    }

    /** A tap on the middle of the wheel's item with this tag. */
    private void tap(int tag) {
        AngleItemCommon item = item(tag);
        // Example: left 100 and right 160 give x = 130, and the same is done for y.
        tap((item.getLeft() + item.getRight()) / 2f, (item.getTop() + item.getBottom()) / 2f);
    }

    private String nextActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Gives the short class name for an explicit intent, the action for an implicit one such
        // as a Settings screen, and null when nothing was started.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    private void back() {
        // Only the ACTION_DOWN of the back key is sent.
        service.getSwipeLayout().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1000);
    }

    private View view(int id) {
        return service.getSwipeLayout().findViewById(id);
    }

    @Test
    public void aSlideFromTheEdgeOpensTheMenuAndBackClosesIt() {
        SwipeLayout layout = service.getSwipeLayout();
        assertTrue(layout.isHidden());
        // Slow and short of the slide distance: the wheel shrinks back and the overlay goes.
        slide(false, 40);
        assertTrue(layout.isHidden());
        slide(true, 200);
        assertFalse(layout.isHidden());
        // The switch type reads 0 while the menu is open and 1 after back closes it.
        assertEquals(0, layout.getAngleLayout().getSwitchType());
        // Opening the menu also starts TempSwipeActivity.
        assertEquals(".activity.TempSwipeActivity", nextActivity());
        assertEquals(1f, wheel().getScaleX(), 0f);
        back();
        assertTrue(layout.isHidden());
        assertEquals(1, layout.getAngleLayout().getSwitchType());
        // The close button in the wheel's corner closes it too.
        slide(true, 200);
        // Taps 5 px inside the wheel's bottom-right corner.
        tap(wheel().getWidth() - 5, wheel().getHeight() - 5);
        assertTrue(layout.isHidden());
    }

    @Test
    public void theHomeKeyClosesTheFilterThenTheMenu() {
        AppPreferences.setAnimationTutorialShown(app, true);
        AppPreferences.setRepeatMode(app, 1);
        List<SongEntity> songs = MediaStoreHelper.getSongsByTitle(app);
        player.getPlaylist().addAll(songs);
        player.setCurrentIndex(0);
        player.playSong(songs.get(0).getSongpath());
        slide(true, 200);
        tap(5);
        // After tag 5 is tapped, R.id.rt sits at translation 0.
        assertEquals(0f, view(R.id.rt).getTranslationY(), 0f);
        // A close-system-dialogs broadcast with the reason "homekey".
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // The filter goes up first; the wheel closes half a second later.
        idle(100);
        assertEquals(0, service.getSwipeLayout().getAngleLayout().getSwitchType());
        idle(1500);
        assertTrue(service.getSwipeLayout().isHidden());
    }

    @Test
    public void theMusicItemsDriveThePlayer() {
        slide(true, 200);
        tap(0);
        // Tag 0 is checked to set repeat mode 1.
        assertEquals(1, AppPreferences.getRepeatMode(app));
        // Nothing chosen yet: all songs, in the filter's order, and the first one plays.
        tap(2);
        // The list read by play count is the order expected for what the player was given.
        List<SongEntity> songs = AppPreferences.getAllSongsByPlayCount(app);
        assertTrue(player.isPlaying());
        assertEquals(songs.get(0).getSongpath(), player.getPlaylist().get(player.getCurrentIndex()).getSongpath());
        tap(1);
        // Tag 1 moves to index 1, tag 3 moves back to 0, a second tap on tag 2 pauses, and tag 4
        // turns shuffle on.
        assertEquals(1, player.getCurrentIndex());
        tap(3);
        assertEquals(0, player.getCurrentIndex());
        tap(2);
        assertFalse(player.isPlaying());
        tap(4);
        assertTrue(AppPreferences.isShuffleEnabled(app));
    }

    @Test
    public void theLibraryItemsOpenTheSongFilterOrTheApp() {
        slide(true, 200);
        String[] lists = {"ALBUM", "SINGER", "PLAYLIST"};
        for (int i = 0; i < 3; i++) {
            // Tags 6, 7 and 8 each close the menu and start MainActivity with the tab named ALBUM,
            // SINGER and PLAYLIST in turn, and the slide reopens the menu for the next tag.
            tap(6 + i);
            assertTrue(service.getSwipeLayout().isHidden());
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(".activity.MainActivity", intent.getComponent().getShortClassName());
            assertEquals("open_now_playing_local", intent.getAction());
            // String.valueOf compares the serializable extra by its text, whatever its type is.
            assertEquals(lists[i], String.valueOf(intent.getSerializableExtra("tab_name")));
            slide(true, 200);
        }
        // All songs: the song filter opens to full height.
        tap(5);
        assertEquals(View.VISIBLE, view(R.id.ru).getVisibility());
    }

    @Test
    public void theToolsLeaveTheMenuForTheirScreens() {
        slide(true, 200);
        tap(25);
        tap(11);
        assertTrue(shown(service.getSwipeLayout(), SeekArc.class));
        // After 3.5 s of idling, the SeekArc shown by tag 11 is gone.
        idle(3500);
        assertFalse(shown(service.getSwipeLayout(), SeekArc.class));
        // Faded out, it shows again on the next use.
        tap(11);
        assertTrue(shown(service.getSwipeLayout(), SeekArc.class));
        int[] tags = {10, 14, 15, 12, 13};
        String[] screens = {".activity.SettingActivity", ".activity.StoreActivity", ".activity.SplashActivity",
                Settings.ACTION_DATA_ROAMING_SETTINGS, Settings.ACTION_AIRPLANE_MODE_SETTINGS};
        for (int i = 0; i < tags.length; i++) {
            // Cleared so that nextActivity reads the start caused by this tap only.
            shadowOf(app).clearNextStartedActivities();
            // Tag 12 is tapped after tag 26, as the switches test also taps 26 before tags 16 and
            // 17.
            if (tags[i] == 12) {
                tap(26);
            }
            tap(tags[i]);
            assertTrue(service.getSwipeLayout().isHidden());
            assertEquals(screens[i], nextActivity());
            slide(true, 200);
        }
    }

    @Test
    public void theSwitchesTurnWifiAndBluetoothOnAndOff() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The starting states are recorded so that each tap is checked as a flip, whichever way it
        // started.
        boolean wifiOn = wifi.isWifiEnabled();
        boolean bluetoothOn = bluetooth.isEnabled();
        slide(true, 200);
        tap(26);
        tap(16);
        assertEquals(!wifiOn, wifi.isWifiEnabled());
        tap(17);
        assertEquals(!bluetoothOn, bluetooth.isEnabled());
    }

    @Test
    public void thePagesTurnByTheIndicatorAndByADrag() {
        slide(true, 200);
        // A parent rotation of 0 marks an item on the page in view: first tag 0, then tag 18 after
        // tag 24, then tag 9 after the drag.
        assertEquals(0f, ((View) item(0).getParent()).getRotation(), 0f);
        tap(24);
        assertEquals(0f, ((View) item(18).getParent()).getRotation(), 0f);
        tap(20);
        // Tag 20 starts playback.
        assertTrue(player.isPlaying());
        // A drag round the corner turns the wheel on by one page.
        AngleItemCommon from = item(19);
        float x = (from.getLeft() + from.getRight()) / 2f;
        float y = (from.getTop() + from.getBottom()) / 2f;
        long down = SystemClock.uptimeMillis();
        touch(service.getSwipeLayout(), down, down, MotionEvent.ACTION_DOWN, x, y);
        // The drag runs 60 px left and 80 px up from item 19's centre.
        touch(service.getSwipeLayout(), down, down + 50, MotionEvent.ACTION_MOVE, x - 60, y - 80);
        touch(service.getSwipeLayout(), down, down + 100, MotionEvent.ACTION_UP, x - 60, y - 80);
        idle(600);
        assertEquals(0f, ((View) item(9).getParent()).getRotation(), 0f);
    }

    @Test
    public void aSongTappedInTheFilterPlays() {
        slide(true, 200);
        RecyclerView list = (RecyclerView) view(R.id.rcv_swipe_music_filter_list);
        // The second song row (an ad row may stand among them).
        View row = null;
        // Walks the adapter positions and counts rows that hold R.id.a1m, stopping at the second
        // one, so row ends up as that second song row.
        for (int i = 0, songs = 0; songs < 2; i++) {
            row = list.findViewHolderForAdapterPosition(i).itemView;
            songs += row.findViewById(R.id.a1m) != null ? 1 : 0;
        }
        AppPreferences.setRepeatMode(app, 1);
        row.performClick();
        idle(1000);
        assertTrue(player.isPlaying());
        assertEquals(((TextView) row.findViewById(R.id.a1m)).getText().toString(), player.getPlaylist().get(player.getCurrentIndex()).getNameSong());
        // The second song row plays as an index above 0, with its shown title as the current
        // song's name.
        assertTrue(player.getCurrentIndex() > 0);
        // The filter goes up and now playing shows.
        assertEquals(View.VISIBLE, view(R.id.ry).getVisibility());
    }

    @Test
    public void nowPlayingShowsTheSongAndMarksItAFavorite() {
        List<SongEntity> songs = MediaStoreHelper.getSongsByTitle(app);
        AppPreferences.setRepeatMode(app, 1);
        player.getPlaylist().addAll(songs);
        player.setCurrentIndex(2);
        player.playSong(songs.get(2).getSongpath());
        idle(500);
        slide(true, 200);
        // With a song already playing, opening the menu shows R.id.ry, and its TextSwitcher shows
        // the song's name.
        assertEquals(View.VISIBLE, view(R.id.ry).getVisibility());
        TextSwitcher title = (TextSwitcher) view(R.id.a1q);
        assertEquals(songs.get(2).getNameSong(), ((TextView) title.getCurrentView()).getText().toString());
        // Clicking R.id.hz adds the playing song to the "Favorites" playlist.
        view(R.id.hz).performClick();
        long favorites = MediaStoreHelper.getPlaylistIdByName(app.getContentResolver(), "Favorites");
        assertTrue(MediaStoreHelper.playlistContainsSong(app, favorites, songs.get(2).getIdSong()));
    }

    /**
     * A theme of the server stand-in as its download leaves it: unpacked, and the quick themes,
     * which list it first, told. The menu then opens and the theme is chosen there.
     */
    private void downloadAndChoose(String id) throws Exception {
        File theme = new File(MediaStorage.themeDir, id);
        // The directory is made before copying, because Files.copy needs the parent to exist and,
        // without options, fails when the target file is already there.
        theme.mkdirs();
        for (File file : new File("stubs/server/themes/" + id).listFiles()) {
            Files.copy(file.toPath(), new File(theme, file.getName()).toPath());
        }
        // The completion event is posted after the files are in place.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_download_theme_completed"));
        slide(true, 200);
        ((RecyclerView) view(R.id.o8)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // 1.5 s lets the theme apply before the tests read it.
        idle(1500);
    }

    @Test
    public void aQuickThemeBecomesTheActiveTheme() throws Exception {
        downloadAndChoose("01_0001");
        // The choice is stored both in AppPreferences and as ThemeManager's current theme.
        assertEquals("01_0001", AppPreferences.getCurrentTheme(app));
        assertEquals("01_0001", ThemeManager.getInstance(app).getCurrentTheme().getIdTheme());
        // Its falling-flakes background.
        assertTrue(((ViewGroup) view(R.id.rr)).getChildAt(0) instanceof WindEffectView);
    }

    @Test
    public void theFreeThemeShowsItsEffectBehindTheMenuAndTheDefaultComesBack() throws Exception {
        // Ocean, the store's free theme.
        downloadAndChoose("02_0002");
        // This theme puts a ScrollingBackgroundView first in R.id.rr.
        assertTrue(((ViewGroup) view(R.id.rr)).getChildAt(0) instanceof ScrollingBackgroundView);
        back();
        assertTrue(service.getSwipeLayout().isHidden());
        slide(true, 200);
        assertFalse(service.getSwipeLayout().isHidden());
        // Default, after the downloaded theme in the list: the plain background again.
        ((RecyclerView) view(R.id.o8)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1500);
        assertEquals("00_0001", ThemeManager.getInstance(app).getCurrentTheme().getIdTheme());
        // The default theme leaves R.id.rr with no children.
        assertEquals(0, ((ViewGroup) view(R.id.rr)).getChildCount());
        back();
        assertTrue(service.getSwipeLayout().isHidden());
        slide(true, 200);
        assertFalse(service.getSwipeLayout().isHidden());
    }

    @Test
    public void theSwipeTypeChoosesTheEdgesOrTheBubble() {
        // Two SlideEdgeViews show by default; show type 2 removes them and starts BubblesService,
        // and type 1 brings them back and stops it.
        assertEquals(2, shown(SlideEdgeView.class).size());
        AppPreferences.setSelectedShowType(app, 2);
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_changed_swipe_show_type"));
        assertEquals(0, shown(SlideEdgeView.class).size());
        // The event makes the service read the new show type from AppPreferences.
        assertEquals(".service.BubblesService", shadowOf(app).getNextStartedService().getComponent().getShortClassName());
        AppPreferences.setSelectedShowType(app, 1);
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_changed_swipe_show_type"));
        assertEquals(2, shown(SlideEdgeView.class).size());
        assertEquals(".service.BubblesService", shadowOf(app).getNextStoppedService().getComponent().getShortClassName());
    }

    @Test
    public void theBubbleOpensTheMenuAndComesBackWhenItCloses() {
        // The bubble service is built here and destroyed at the end, since tearDown does not
        // destroy it.
        ServiceController<BubblesService> bubbles = Robolectric.buildService(BubblesService.class).create().startCommand(0, 1);
        idle(100);
        View bubble = shown(BubbleLayout.class).get(0);
        long down = SystemClock.uptimeMillis();
        touch(bubble, down, down, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bubble, down, down + 50, MotionEvent.ACTION_UP, 10, 10);
        idle(1500);
        assertFalse(service.getSwipeLayout().isHidden());
        // The bubble is INVISIBLE while the menu is open and VISIBLE again once back closes the
        // menu.
        assertEquals(View.INVISIBLE, bubble.getVisibility());
        back();
        assertTrue(service.getSwipeLayout().isHidden());
        assertEquals(View.VISIBLE, bubble.getVisibility());
        bubbles.destroy();
    }

    @Test
    public void tempSwipeActivityClosesWithTheMenu() {
        // TempSwipeActivity finishes at once while the menu is hidden, stays open while the menu
        // shows, and finishes when back closes the menu.
        assertTrue(Robolectric.buildActivity(TempSwipeActivity.class).setup().get().isFinishing());
        slide(true, 200);
        TempSwipeActivity activity = Robolectric.buildActivity(TempSwipeActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theReceiversStartAndStopTheService() {
        new RestartServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Boot completed schedules an alarm whose PendingIntent targets SwipeService.
        PendingIntent restart = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals(".service.SwipeService", shadowOf(restart).getSavedIntent().getComponent().getShortClassName());
        new ReceverSCL().onReceive(app, new Intent(IntentKeys.stopServiceKey));
        // The stop key turns swipe off, records that the conflict library stopped it, and makes
        // the service stop itself.
        assertFalse(AppPreferences.isSwipeEnabled(app));
        assertTrue(AppPreferences.isKillSwipeByConflictLib(app));
        assertTrue(shadowOf(service).isStoppedBySelf());
        new ReceverSCL().onReceive(app, new Intent(IntentKeys.startServiceKey));
        assertTrue(AppPreferences.isSwipeEnabled(app));
        Intent start = shadowOf(app).getNextStartedService();
        // The start key turns swipe back on and starts the service with "auto_show_swipe" set to
        // true.
        assertTrue(start.getBooleanExtra("auto_show_swipe", false));
        // The new start shows the menu by itself.
        service.onStartCommand(start, 0, 2);
        idle(1500);
        assertFalse(service.getSwipeLayout().isHidden());
    }
}
