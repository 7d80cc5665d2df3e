/*
 * Exercises MediaStoreHelper on the media store filled by Device.install from the sample files.
 * The tests cover song, album and artist queries, search that ignores case and accents, and
 * playlist creation, filling, order, renaming and deletion, including how Favorites is kept apart.
 * They also cover the recent-playlist order in AppPreferences and the play statistics that
 * resetStatsAsync builds on each start. The test records every posted command name on EventBus, so
 * the statistics test can check what was announced and in which order.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import static com.velsarix.musicplayer.mp3player.library.LibraryHost.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;

import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;
import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.Device;

/** The library, playlists and play statistics as MediaStoreHelper reads and keeps them on the device's media store. */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application context;
    /**
     * Command names of every EventBusEntity posted while this test is registered, in arrival
     * order.
     */
    private final List<String> commands = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        // Scans the sample files anew before each test, so every test starts from the same
        // library.
        Device.install(new File("stubs/music"));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBusEntity event) {
        commands.add(event.getCommand());
    }

    /**
     * Finds a song by title; an unknown title fails with an AssertionError naming it.
     */
    private SongEntity song(String title) {
        for (SongEntity song : MediaStoreHelper.getSongsByTitle(context)) {
            if (song.getNameSong().equals(title)) {
                return song;
            }
        }
        throw new AssertionError("no song " + title);
    }

    @Test
    public void songsAlbumsAndArtistsLeaveOutClipsShorterThan30Seconds() {
        // Three songs in title order; the test's name gives the rule that leaves out short clips.
        assertEquals(Arrays.asList("Harbour Walk", "Morning Light", "Night Drive"), titles(MediaStoreHelper.getSongsByTitle(context)));
        assertEquals(3, MediaStoreHelper.getSongsByDateAdded(context).size());

        ArrayList<AlbumEntity> albums = MediaStoreHelper.getAllAlbums(context);
        // Albums come sorted by name, so City Nights is at index 0 and Coastlines at index 1.
        assertEquals(2, albums.size());
        assertEquals("City Nights", albums.get(0).getNameAlbum());
        AlbumEntity coastlines = albums.get(1);
        // Coastlines holds Harbour Walk and Morning Light, which leaves Night Drive to City
        // Nights.
        assertEquals(Arrays.asList("Harbour Walk", "Morning Light"), titles(MediaStoreHelper.getSongsByAlbumId(context, coastlines.getIdAlbum())));
        assertEquals("Coastlines", MediaStoreHelper.getAlbumById(context, coastlines.getIdAlbum()).getNameAlbum());

        ArrayList<ArtistEntity> artists = MediaStoreHelper.getAllArtists(context);
        assertEquals(2, artists.size());
        assertEquals("Anna Vale", artists.get(0).getNameArtist());
        assertEquals("Tom Reyes", MediaStoreHelper.getArtistById(context, artists.get(1).getIdArtists()).getNameArtist());
        assertEquals(2, MediaStoreHelper.getSongsByArtist(context, "Anna Vale").size());

        SongEntity night = song("Night Drive");
        // getSongById takes the id as a string, hence the concatenation with an empty string.
        assertEquals("City Nights", MediaStoreHelper.getSongById(context, "" + night.getIdSong()).getAlbum());
    }

    @Test
    public void searchIgnoresCaseAndAccents() {
        // Upper-case LIGHT still matches, and only Morning Light.
        assertEquals(Arrays.asList("Morning Light"), titles(MediaStoreHelper.searchSongs(context, "LIGHT")));
        assertEquals("Coastlines", MediaStoreHelper.searchAlbums(context, "coast").get(0).getNameAlbum());
        // The accented réy still matches Reyes.
        assertEquals("Tom Reyes", MediaStoreHelper.searchArtists(context, "réy").get(0).getNameArtist());

        MediaStoreHelper.togglePlaylistByName(context, "Café Nights");
        MediaStoreHelper.togglePlaylistByName(context, "Road Trip");
        // CAFE matches Café Nights and not Road Trip, so exactly one result.
        ArrayList<PlaylistEntity> found = MediaStoreHelper.searchPlaylists(context, "CAFE");
        assertEquals(1, found.size());
        assertEquals("Café Nights", found.get(0).getName());
        // An accented capital É matches as well.
        assertEquals(1, MediaStoreHelper.searchPlaylists(context, "cafÉ").size());
    }

    @Test
    public void playlistsAreCreatedFilledRenamedAndDeleted() {
        MediaStoreHelper.ensureFavoritesPlaylist(context);
        long favorites = MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(), "Favorites");
        // -1 means no playlist has that name.
        assertNotEquals(-1, favorites);
        SongEntity morning = song("Morning Light");
        SongEntity night = song("Night Drive");
        MediaStoreHelper.addSongToPlaylist(context, favorites, morning.getIdSong());
        // the app checks Favorites again on every start; it must not lose its songs
        MediaStoreHelper.ensureFavoritesPlaylist(context);
        assertTrue(MediaStoreHelper.playlistContainsSong(context, favorites, morning.getIdSong()));
        assertFalse(MediaStoreHelper.playlistContainsSong(context, favorites, night.getIdSong()));

        MediaStoreHelper.togglePlaylistByName(context, "Road Trip");
        long roadTrip = MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(), "Road Trip");
        MediaStoreHelper.addSongToPlaylist(context, roadTrip, night.getIdSong());
        MediaStoreHelper.addSongToPlaylist(context, roadTrip, morning.getIdSong());
        // getPlaylistSongs takes an int id, so the long is cast; the songs come back in the order
        // they were added.
        assertEquals(Arrays.asList("Night Drive", "Morning Light"), titles(MediaStoreHelper.getPlaylistSongs(context, (int) roadTrip)));
        // each song added takes the next place in the play order
        Cursor members = context.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", roadTrip),
                new String[]{MediaStore.Audio.Playlists.Members.PLAY_ORDER, MediaStore.Audio.Playlists.Members.TITLE},
                null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        List<String> played = new ArrayList<>();
        // Reads the raw play-order column, so the numbering is checked directly rather than only
        // the order.
        while (members.moveToNext()) {
            played.add(members.getInt(0) + " " + members.getString(1));
        }
        members.close();
        // Play order starts at 1 and goes up by one for each song added.
        assertEquals(Arrays.asList("1 Night Drive", "2 Morning Light"), played);
        // Favorites is a list of its own, never among the user's playlists
        ArrayList<PlaylistEntity> playlists = MediaStoreHelper.getAllPlaylists(context);
        // Favorites exists, yet only Road Trip is returned.
        assertEquals(1, playlists.size());
        assertEquals("Road Trip", playlists.get(0).getName());

        // The result is the number of rows removed.
        assertEquals(1, MediaStoreHelper.removeSongFromPlaylist(context, roadTrip, night.getIdSong()));
        assertEquals(Arrays.asList("Morning Light"), titles(MediaStoreHelper.getPlaylistSongs(context, (int) roadTrip)));

        MediaStoreHelper.renamePlaylist(context, roadTrip, "Drive Home");
        assertEquals("Drive Home", MediaStoreHelper.getPlaylistName(context, roadTrip));
        // The old name no longer resolves after the rename.
        assertEquals(-1, MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(), "Road Trip"));
        // a rename onto a taken name replaces the playlist that had it
        MediaStoreHelper.togglePlaylistByName(context, "Evening");
        long evening = MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(), "Evening");
        // Drive Home already belongs to the old Road Trip id, so that playlist disappears and
        // Evening keeps its own id under the new name.
        MediaStoreHelper.renamePlaylist(context, evening, "Drive Home");
        assertNull(MediaStoreHelper.getPlaylistById(context, roadTrip));
        assertEquals(evening, MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(), "Drive Home"));

        MediaStoreHelper.deletePlaylist(context, evening);
        assertNull(MediaStoreHelper.getPlaylistById(context, evening));
        // Favorites is left out of this list, so it is empty once Evening is gone.
        assertTrue(MediaStoreHelper.getAllPlaylists(context).isEmpty());
    }

    @Test
    public void playingFavoritesLeavesTheRecentPlaylistsAlone() {
        MediaStoreHelper.ensureFavoritesPlaylist(context);
        MediaStoreHelper.togglePlaylistByName(context, "Road Trip");
        MediaStoreHelper.togglePlaylistByName(context, "Evening");
        long evening = MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(), "Evening");
        long favorites = MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(), "Favorites");
        // Marking Evening played moves it to the front of the saved order.
        MediaStoreHelper.markPlaylistPlayed(context, AppPreferences.getPlaylistSorted(context), (int) evening);
        // Favorites is not among the sorted playlists
        MediaStoreHelper.markPlaylistPlayed(context, AppPreferences.getPlaylistSorted(context), (int) favorites);

        List<String> names = new ArrayList<>();
        for (PlaylistEntity playlist : AppPreferences.getPlaylistSorted(context)) {
            names.add(playlist.getName());
        }
        // The second call changed nothing, so Evening stays first, then Road Trip.
        assertEquals(Arrays.asList("Evening", "Road Trip"), names);
    }

    @Test
    public void playStatisticsSortByPlayCountAndLastPlay() throws Exception {
        // AsyncTasks run at once on the calling thread, so the rescan finishes inside
        // resetStatsAsync.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the start scans the library into the statistics, counts each song it found and
        // announces the new music once
        MediaStoreHelper.resetStatsAsync(context);
        // Idling runs the posts that announce the results on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        String found = "com.velsarix.musicplayer.mp3player.on_notify_song_loaded";
        // One song-loaded event for each of the three songs, then one new-music event.
        assertEquals(Arrays.asList(found, found, found, "com.velsarix.musicplayer.mp3player.on_detect_new_music"), commands);
        assertEquals(3, AppPreferences.getAllSongsByPlayCount(context).size());

        long harbour = song("Harbour Walk").getIdSong();
        long morning = song("Morning Light").getIdSong();
        long night = song("Night Drive").getIdSong();
        MediaStoreHelper.incrementPlayCount(context, night);
        MediaStoreHelper.incrementPlayCount(context, morning);
        MediaStoreHelper.incrementPlayCount(context, night);
        MediaStoreHelper.updateLastPlayed(context, harbour);
        // The pause keeps the two last-played times apart, so Night Drive is clearly the latest
        // and not tied with Harbour Walk.
        Thread.sleep(5);
        MediaStoreHelper.updateLastPlayed(context, night);
        // Night Drive has 2 plays, Morning Light 1 and Harbour Walk 0.
        assertEquals(Arrays.asList("Night Drive", "Morning Light", "Harbour Walk"), titles(AppPreferences.getAllSongsByPlayCount(context)));
        // Night Drive was played last, Harbour Walk before it, and Morning Light has no
        // last-played time.
        assertEquals(Arrays.asList("Night Drive", "Harbour Walk", "Morning Light"), titles(AppPreferences.getAllSongsByLastPlay(context)));

        // the next start keeps the counts; a song added since joins at the end, and is announced
        File added = folder.newFile("evening_tide.mp3");
        // A copy of a full sample, so the new file is long enough to count as a song once scanned.
        Files.copy(new File("stubs/music/harbour_walk.mp3").toPath(), added.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Device.scan(added.getPath());
        commands.clear();
        MediaStoreHelper.resetStatsAsync(context);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the one new song is found and announced.
        assertEquals(Arrays.asList(found, "com.velsarix.musicplayer.mp3player.on_detect_new_music"), commands);
        ArrayList<SongEntity> byPlayCount = AppPreferences.getAllSongsByPlayCount(context);
        assertEquals(4, byPlayCount.size());
        // Night Drive's 2 plays survive the rescan, keeping it first.
        assertEquals(2, byPlayCount.get(0).getPlayCount());
        // The new song has no plays and joins at the end, as position 3 of 4.
        assertEquals(added.getPath(), byPlayCount.get(3).getSongpath());

        commands.clear();
        MediaStoreHelper.resetStatsAsync(context);
        shadowOf(Looper.getMainLooper()).idle();
        // A rescan with nothing new announces nothing.
        assertTrue(commands.isEmpty());
    }
}
