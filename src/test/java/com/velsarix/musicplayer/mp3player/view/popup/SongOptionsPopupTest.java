/*
 * Drives a song's options popup under Robolectric, using songs installed into a temporary folder.
 * It clicks each option in turn and checks the effect on the ringtone setting, the started
 * activity, the media store playlists, the file system or the event bus. The test registers itself
 * on the default EventBus, so onEvent collects every EventBusEntity into posted, and last picks
 * out the newest one with a given command. Delete comes last in the first test because it removes
 * the file and the media store entry that the earlier options act on.
 */
package com.velsarix.musicplayer.mp3player.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.view.Panels;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Each option of a song's popup: ringtone, share, edit tags, Favorites, a playlist, delete. */
@RunWith(RobolectricTestRunner.class)
public class SongOptionsPopupTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every event received while registered, in arrival order; it is never cleared, so last
     * searches the whole run.
     */
    private final List<EventBusEntity> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusEntity event) {
        posted.add(event);
    }

    /**
     * Scans all of posted and keeps the final match, so a repeated command yields its newest
     * event. The name is given without the package prefix, e.g. "on_open_edit_tag" matches
     * "com.velsarix.musicplayer.mp3player.on_open_edit_tag". Returns null when nothing matched,
     * which makes the caller's getter throw and the test fail.
     */
    private EventBusEntity last(String command) {
        EventBusEntity found = null;
        for (EventBusEntity event : posted) {
            if (event.getCommand().equals("com.velsarix.musicplayer.mp3player." + command)) {
                found = event;
            }
        }
        return found;
    }

    @After
    public void close() {
        Panels.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyOptionActsOnTheSong() throws Exception {
        Panels.installSongs(folder.getRoot());
        Panels.service(PlayMusicLocalService.class);
        AppCompatActivity activity = Panels.activity();
        // The Favorites playlist must exist before its id is read three lines down, since the
        // Favorites click is checked against that id.
        MediaStoreHelper.ensureFavoritesPlaylist(activity);
        MediaStoreHelper.togglePlaylistByName(activity, "Road Trip");
        long roadTrip = MediaStoreHelper.getPlaylistIdByName(activity.getContentResolver(), "Road Trip");
        long favorites = MediaStoreHelper.getPlaylistIdByName(activity.getContentResolver(), "Favorites");
        SongEntity song = MediaStoreHelper.getSongsByTitle(activity).get(0);
        SongOptionsPopup popup = new SongOptionsPopup(activity, song);
        // Registering after the popup is built means only events caused by the clicks below are
        // recorded.
        EventBus.getDefault().register(this);

        popup.getContentView().findViewById(R.id.a18).performClick();
        // The ringtone must point at the song's row in the external audio media table, built from
        // its id.
        assertEquals("content://media/external/audio/media/" + song.getIdSong(),
                RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE).toString());

        popup.getContentView().findViewById(R.id.a19).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser, so the send intent sits in its EXTRA_INTENT extra
        // rather than being the started intent itself.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        popup.getContentView().findViewById(R.id.a17).performClick();
        assertEquals(song, last("on_open_edit_tag").getSongEntity());

        popup.getContentView().findViewById(R.id.a13).performClick();
        assertTrue(MediaStoreHelper.playlistContainsSong(activity, favorites, song.getIdSong()));

        popup.getContentView().findViewById(R.id.a14).performClick();
        RecyclerView playlists = ShadowDialog.getLatestDialog().findViewById(R.id.nh);
        // Idling after the dialog opens lets its playlist list fill before its texts are checked
        // and its first row is read; the test expects that row to add the song to Road Trip.
        shadowOf(Looper.getMainLooper()).idle();
        Panels.assertTextsWhole(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        playlists.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(MediaStoreHelper.playlistContainsSong(activity, roadTrip, song.getIdSong()));

        popup.getContentView().findViewById(R.id.a16).performClick();
        // The delete's effects are checked only after the main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistering here, before any assert can throw, keeps the test off the shared default
        // bus afterwards.
        EventBus.getDefault().unregister(this);
        assertEquals((long) song.getIdSong(), last("on_delete_song_from_device").getSongId());
        assertFalse(new File(song.getSongpath()).exists());
        // A deleted song is no longer found by id, so the lookup must return null.
        assertEquals(null, MediaStoreHelper.getSongById(activity, String.valueOf(song.getIdSong())));
    }

    @Test
    public void deleteGoesThroughBeforeTheMusicServiceStarts() throws Exception {
        Panels.installSongs(folder.getRoot());
        // no music service yet (nor one left over from another test)
        ReflectionHelpers.setStaticField(PlayMusicLocalService.class, "instance", null);
        AppCompatActivity activity = Panels.activity();
        SongEntity song = MediaStoreHelper.getSongsByTitle(activity).get(0);
        EventBus.getDefault().register(this);

        new SongOptionsPopup(activity, song).getContentView().findViewById(R.id.a16).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals((long) song.getIdSong(), last("on_delete_song_from_device").getSongId());
        assertFalse(new File(song.getSongpath()).exists());
    }
}
