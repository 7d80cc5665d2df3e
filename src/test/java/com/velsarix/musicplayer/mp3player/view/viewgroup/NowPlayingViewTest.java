/*
 * Sets up the now-playing panel inside MainActivity with the installed songs queued and the first
 * one playing. The tests then check that the panel's controls drive PlayMusicLocalService and the
 * settings, and that its song part seeks, adds to Favorites and opens the add-to-playlist dialog.
 * The @Before method builds the shared state in a set order: songs, a paused choreographer, the
 * service, the host activity, the Favorites playlist, the queue and playback, then the panel shown
 * over a fresh container. The @After method hides the panel before Panels.close.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.activity.MainActivity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.nowplaying.NowPlayingFragment;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.view.Panels;
import com.velsarix.musicplayer.mp3player.view.dialog.AddToPlaylistDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The now-playing panel on a playing list: its controls, the queue popup and the song part. */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set before each test; the tests read the playing state, the index and the player through it.
     */
    private PlayMusicLocalService service;
    /**
     * The queue given to the service, in title order, so indexes 0 and 1 match songs 0 and 1.
     */
    private List<SongEntity> songs;
    private MainActivity activity;
    private NowPlayingView view;

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Under Robolectric a TextSwitcher writes into the child it doesn't show, so both are read. */
    private String titles() {
        TextSwitcher title = view.findViewById(R.id.zy);
        // Joins both children's texts with "|", so a contains check passes whichever child holds
        // the title.
        return ((TextView) title.getChildAt(0)).getText() + "|" + ((TextView) title.getChildAt(1)).getText();
    }

    @After
    public void close() {
        view.hide();
        Panels.close();
    }

    @Before
    public void showPanelOnAPlayingList() throws Exception {
        Panels.installSongs(folder.getRoot());
        // The art turns forever while a song plays: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        service = Panels.service(PlayMusicLocalService.class);
        activity = Panels.host(MainActivity.class);
        // Favorites has to exist for the favourite click in
        // songPartSeeksFavoursAndAddsToAPlaylist, whose check looks the playlist up by name.
        MediaStoreHelper.ensureFavoritesPlaylist(activity);
        songs = MediaStoreHelper.getSongsByTitle(activity);
        // The queue is filled and the index set before playSong, so the panel opens on song 0 at
        // index 0.
        service.getPlaylist().addAll(songs);
        service.setCurrentIndex(0);
        service.playSong(songs.get(0).getSongpath());
        idle(300);
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        view = NowPlayingView.create(activity, container);
        view.show(new SlidingUpPanelLayout(activity));
        // The 300 ms idle lets the panel finish showing before any test clicks it.
        idle(300);
    }

    @Test
    public void controlsDriveThePlayer() {
        assertTrue(titles().contains(songs.get(0).getNameSong()));
        // Two clicks on hr pause and then resume; the 1000 ms idles let the service settle between
        // them.
        view.findViewById(R.id.hr).performClick();
        idle(1000);
        assertFalse(service.isPlaying());
        view.findViewById(R.id.hr).performClick();
        idle(1000);
        assertTrue(service.isPlaying());
        // hq moves the index to 1 and the title to song 1; hs then brings the index back to 0.
        view.findViewById(R.id.hq).performClick();
        idle(1000);
        assertEquals(1, service.getCurrentIndex());
        assertTrue(titles().contains(songs.get(1).getNameSong()));
        view.findViewById(R.id.hs).performClick();
        idle(1000);
        assertEquals(0, service.getCurrentIndex());

        view.findViewById(R.id.hu).performClick();
        assertTrue(AppPreferences.isShuffleEnabled(activity));
        view.findViewById(R.id.ht).performClick();
        assertEquals(1, AppPreferences.getRepeatMode(activity));
        // A repeat change posted from elsewhere, with value 2, must set the ht icon to
        // ic_repeat_white_all; this is separate from the preference set by the click.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_repeat_from_swipe", 2));
        assertEquals(R.drawable.ic_repeat_white_all,
                shadowOf(((ImageButton) view.findViewById(R.id.ht)).getDrawable()).getCreatedFromResId());

        view.findViewById(R.id.hp).performClick();
        idle(600);
        // The queue popup is read from the application's latest popup window after 600 ms, and it
        // must list every queued song.
        RecyclerView queue = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.o6);
        assertEquals(songs.size(), queue.getAdapter().getItemCount());
    }

    @Test
    public void songPartSeeksFavoursAndAddsToAPlaylist() {
        // The seek handler belongs to the fragment found under rn, so the test calls it directly
        // with fromUser true.
        NowPlayingFragment fragment = (NowPlayingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rn);
        SeekBar seekBar = view.findViewById(R.id.tw);
        seekBar.setProgress(50);
        fragment.onProgressChanged(seekBar, 50, true);
        idle(100);
        // The same check as the bottom bar: half the duration truncated to whole seconds, within
        // 1000 ms.
        assertEquals(service.getPlayer().getDuration() / 2000 * 1000, service.getPlayer().getCurrentPosition(), 1000);

        // The favourite click acts on song 0, the one playing, and must swap the hf icon to
        // ic_added_favorites.
        view.findViewById(R.id.hf).performClick();
        long favorites = MediaStoreHelper.getPlaylistIdByName(activity.getContentResolver(), "Favorites");
        assertTrue(MediaStoreHelper.playlistContainsSong(activity, favorites, songs.get(0).getIdSong()));
        assertEquals(R.drawable.ic_added_favorites,
                shadowOf(((ImageButton) view.findViewById(R.id.hf)).getDrawable()).getCreatedFromResId());

        view.findViewById(R.id.hg).performClick();
        // Only the dialog's type is checked, not its contents.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddToPlaylistDialog);
    }
}
