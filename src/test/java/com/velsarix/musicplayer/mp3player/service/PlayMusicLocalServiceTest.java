/*
 * Drives PlayMusicLocalService under Robolectric against a media store installed from a music
 * directory. setUp grants permissions, allows overlays, runs AsyncTasks inline, reads the songs
 * sorted by title and starts the service. Tests load a list with play() and move the main looper
 * forward with idle() so that song completions and posted work happen. assertPlaying then checks
 * the current index, the player's data source and isPlaying. Repeat, shuffle, sleep timer and
 * effect settings are written to AppPreferences before play or before the service is created, and
 * notification actions are fired by their title through tap().
 */
package com.velsarix.musicplayer.mp3player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.os.Looper;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.Device;

/** The music service as the app starts it, playing the songs of the device's media store. */
@RunWith(RobolectricTestRunner.class)
public class PlayMusicLocalServiceTest {
    private Application context;
    private ServiceController<PlayMusicLocalService> controller;
    private PlayMusicLocalService service;
    private List<SongEntity> songs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Granted before any media store query or service start in this setup.
        shadowOf(context).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        // AsyncTasks run on the calling thread, so their work is done before the next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Device.install(new File("stubs/music"));
        songs = MediaStoreHelper.getSongsByTitle(context);
        // startCommand(0, 1) passes flags 0 and start id 1 after onCreate.
        controller = Robolectric.buildService(PlayMusicLocalService.class).create().startCommand(0, 1);
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** What a song list does on a tap: its songs into the service, then the one tapped. */
    private void play(int index) {
        service.getPlaylist().clear();
        service.getPlaylist().addAll(songs);
        // The index is set before playSong, so the current index already names the song being
        // loaded.
        service.setCurrentIndex(index);
        service.playSong(songs.get(index).getSongpath());
        // Shuffle is applied after the tapped song starts, and the service's shuffleOrder is built
        // here for tests to read.
        if (AppPreferences.isShuffleEnabled(context)) {
            service.shufflePlaylist();
        }
        // idleFor with zero runs only the tasks already due, without moving the clock.
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void toEndOfSong() {
        // Moves the clock by the time left in the current song; for example, a duration of 1000 at
        // position 300 idles 700 ms and reaches the completion.
        idle(service.getPlayer().getDuration() - service.getPlayer().getCurrentPosition());
    }

    private void assertPlaying(int index) {
        assertEquals(index, service.getCurrentIndex());
        // Both sides go through DataSource, so the path is compared in the same form the shadow
        // stores it.
        assertEquals(DataSource.toDataSource(songs.get(index).getSongpath()), shadowOf(service.getPlayer()).getDataSource());
        assertTrue(service.isPlaying());
    }

    private void tap(String action) throws Exception {
        // Actions are matched by title; a title that matches nothing sends nothing but still idles
        // 400 ms.
        for (Notification.Action a : shadowOf(service).getLastForegroundNotification().actions) {
            if (a.title.equals(action)) {
                a.actionIntent.send();
            }
        }
        idle(400);
    }

    @Test
    public void playsAListInTheBackgroundAndAdvances() {
        // Clears the counts first, so afterwards only the song played here has a count, and that
        // count is 1.
        MediaStoreHelper.resetPlayStats(context);
        play(0);
        idle(300);
        assertPlaying(0);
        // A left volume of 1 means the song plays at full volume.
        assertEquals(1f, shadowOf(service.getPlayer()).getLeftVolume(), 0f);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(songs.get(0).getNameSong(), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, service.mediaSession.getController().getPlaybackState().getState());
        for (SongEntity song : AppPreferences.getAllSongsByPlayCount(context)) {
            assertEquals(song.equals(songs.get(0)) ? 1 : 0, song.getPlayCount());
        }

        service.togglePlayPause();
        idle(300);
        assertFalse(service.isPlaying());
        service.togglePlayPause();
        assertPlaying(0);

        // With the three songs of the store, the end of song 0 plays song 1, and two more ends run
        // past song 2.
        toEndOfSong();
        assertPlaying(1);
        toEndOfSong();
        toEndOfSong();
        // repeat off: the end of the list stops at its first song
        assertEquals(0, service.getCurrentIndex());
        assertFalse(service.isPlaying());
    }

    @Test
    public void repeatAndShuffleChooseTheNextSongAtASongsEnd() {
        // Repeat mode 1 replays the same song at its end, and mode 2 below wraps from the last
        // song to song 0.
        AppPreferences.setRepeatMode(context, 1);
        play(1);
        toEndOfSong();
        assertPlaying(1);

        AppPreferences.setRepeatMode(context, 2);
        play(songs.size() - 1);
        toEndOfSong();
        assertPlaying(0);

        AppPreferences.setShuffleEnabled(context, true);
        play(0);
        for (int position = 0; position < songs.size(); position++) {
            // The song played after the n-th end is shuffleOrder.get(n), read before the end is
            // reached.
            int next = service.shuffleOrder.get(position);
            toEndOfSong();
            assertPlaying(next);
        }
    }

    @Test
    public void aSongThatFailsToLoadIsSkipped() {
        // The player shadow throws when this source is set, so song 1 cannot load.
        ShadowMediaPlayer.addException(DataSource.toDataSource(songs.get(1).getSongpath()), new IOException());
        play(1);
        // The failure shows the R.string.dx toast, and the service then moves on to song 2.
        assertEquals(context.getString(R.string.dx), ShadowToast.getTextOfLatestToast());
        idle(300);
        assertPlaying(2);
    }

    @Test
    public void notificationAndMediaButtonsControlThePlayer() throws Exception {
        play(0);
        tap("Next");
        assertPlaying(1);
        tap("Previous");
        assertPlaying(0);
        tap("Play/Pause");
        assertFalse(service.isPlaying());
        tap("Play/Pause");
        assertPlaying(0);
        // Three actions are present here, while playing; Close is tapped after the next pause.
        assertEquals(3, shadowOf(service).getLastForegroundNotification().actions.length);
        tap("Play/Pause");
        tap("Close");
        // Close takes the service out of the foreground.
        assertTrue(shadowOf(service).isForegroundStopped());

        // A media button reaches the service through the support library's receiver; Robolectric's
        // media session hands key events on to no callback, so the callback is called as the session would.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(context, MediaButtonReceiver.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)));
        idle(0);
        Intent button = shadowOf(context).getNextStartedService();
        assertEquals(PlayMusicLocalService.class.getName(), button.getComponent().getClassName());
        // The started intent is only recorded by Robolectric, so it is handed to onStartCommand
        // here with start id 2.
        controller.withIntent(button).startCommand(0, 2);
        MediaSessionCallback session = new MediaSessionCallback(service);
        session.onPlay();
        assertPlaying(0);
        session.onSkipToNext();
        // A skip needs the same 400 ms as a notification tap before the new song is checked.
        idle(400);
        assertPlaying(1);
    }

    @Test
    public void previousWithShuffleStepsBackThroughTheShuffleOrder() throws Exception {
        AppPreferences.setShuffleEnabled(context, true);
        play(0);
        for (int i = 0; i < 4; i++) {
            tap("Next");
        }
        // four Nexts over three songs: the order's first song again
        assertPlaying(service.shuffleOrder.get(0));
        tap("Previous");
        // Previous from the order's first place wraps to its last place, order[2], and then steps
        // back to order[1].
        assertPlaying(service.shuffleOrder.get(2));
        tap("Previous");
        assertPlaying(service.shuffleOrder.get(1));
        tap("Next");
        assertPlaying(service.shuffleOrder.get(2));
    }

    @Test
    public void shuffleNextAndPreviousStayInAShorterListPlayedWithShuffleOn() throws Exception {
        AppPreferences.setShuffleEnabled(context, true);
        play(0);
        // An album's play button with shuffle on: its two songs replace the list, the order is kept.
        service.getPlaylist().clear();
        service.getPlaylist().addAll(songs.subList(0, 2));
        service.setCurrentIndex(0);
        service.playSong(songs.get(0).getSongpath());
        // Through the whole order each way; a place past the list plays its last song.
        for (int position : new int[] {0, 1, 2}) {
            tap("Next");
            // For example, with an order of [2, 0, 1], the three Nexts expect songs 1, 0 and 1.
            assertPlaying(Math.min(service.shuffleOrder.get(position), 1));
        }
        for (int position : new int[] {1, 0, 2}) {
            tap("Previous");
            assertPlaying(Math.min(service.shuffleOrder.get(position), 1));
        }
    }

    @Test
    public void deletingThePlayingLastSongLeavesTheNewLastSongCurrent() {
        play(songs.size() - 1);
        EventBus.getDefault().post(new EventBusEntity(EventBusEntity.ON_DELETE_SONG_FROM_DEVICE,
                songs.get(songs.size() - 1).getIdSong()));
        // Removing the last song while it plays leaves the new last song, at index size-2, as
        // current, and the notification title follows it.
        assertEquals(songs.size() - 2, service.getCurrentIndex());
        service.togglePlayPause();
        idle(300);
        assertFalse(service.isPlaying());
        assertEquals(songs.get(songs.size() - 2).getNameSong(),
                shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void unpluggingTheHeadsetPauses() {
        play(0);
        // A plug-in (state 1) leaves playback alone, and only state 0 pauses it.
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle(0);
        assertPlaying(0);
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle(0);
        assertFalse(service.isPlaying());
    }

    @Test
    public void sleepTimerCountsDownAndPausesAtZero() {
        // Repeat mode 1 loops the song, so only the timer can stop playback during the 61 seconds
        // idled below.
        AppPreferences.setRepeatMode(context, 1);
        AppPreferences.setSleepTimerEnabled(context, true);
        play(0);
        Robolectric.buildService(SleepTimerService.class).create().startCommand(0, 1);
        SleepTimerService.getInstance().startTimer(1);
        idle(1000);
        // One second after startTimer(1), both the remaining value and the broadcast "countdown"
        // read 59.
        assertEquals(59, SleepTimerService.getInstance().getRemainingMillis());
        assertEquals(59, lastBroadcast("sleep_timer").getLongExtra("countdown", -1));

        idle(60000);
        assertEquals(0, lastBroadcast("sleep_timer").getLongExtra("countdown", -1));
        // When the countdown is done it broadcasts 0, resets the remaining value to -1, pauses the
        // player and clears the sleep-timer preference.
        assertEquals(-1, SleepTimerService.getInstance().getRemainingMillis());
        assertFalse(service.isPlaying());
        assertFalse(AppPreferences.isSleepTimerEnabled(context));
    }

    private Intent lastBroadcast(String action) {
        // Keeps the last broadcast with a matching action, or null when none was sent.
        Intent last = null;
        for (Intent intent : shadowOf(context).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    @Test
    public void effectsFollowTheSettings() {
        // Destroys the service from setUp so that a new one is created after the settings below
        // are stored; this one gets create() only and no start command.
        controller.destroy();
        AppPreferences.setEqualizerEnabled(context, true);
        AppPreferences.setEqualizerPreset(context, 2);
        AppPreferences.setBassBoostEnabled(context, true);
        AppPreferences.setBassBoostStrength(context, 600);
        controller = Robolectric.buildService(PlayMusicLocalService.class).create();
        service = controller.get();

        assertTrue(service.getEqualizer().getEnabled());
        assertEquals(2, service.getEqualizer().getCurrentPreset());
        BassBoost bassBoost = service.getBassBoost();
        assertTrue(bassBoost.getEnabled());
        assertEquals(600, bassBoost.getRoundedStrength());
        // No setting here enables the virtualizer, so it stays off.
        assertFalse(service.getVirtualizer().getEnabled());
    }
}
