/*
 * Checks the search screen's fragment against the library that LibraryHost sets up. A query fills
 * separate RecyclerView lists for songs, albums, artists and playlists, and a list with no results
 * hides its title. Tapping a row finishes the activity with RESULT_OK and an Intent that carries
 * "search_type" and "search_id". setUp opens the device and adds a "Night Mix" playlist, and
 * tearDown closes the host. The pick helper runs the show, search, idle and tap sequence in that
 * order and checks the finish before handing the result intent back to the test.
 */
package com.velsarix.musicplayer.mp3player.nowplaying.search;

import static com.velsarix.musicplayer.mp3player.library.LibraryHost.show;
import static com.velsarix.musicplayer.mp3player.library.LibraryHost.tap;
import static com.velsarix.musicplayer.mp3player.library.LibraryHost.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.library.LibraryHost;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The search page: songs, albums, artists and playlists found, the tapped one handed back. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {
    private Application context;

    @Before
    public void setUp() {
        context = LibraryHost.device();
        // The "night" search expects one playlist match and the "mix" pick resolves to "Night
        // Mix", so this playlist must exist before any search runs.
        MediaStoreHelper.togglePlaylistByName(context, "Night Mix");
    }

    @After
    public void tearDown() {
        // Paired with LibraryHost.device() in setUp: each test opens the host once and closes it
        // once.
        LibraryHost.close();
    }

    /** Searches query and taps the first row of list; returns what the search screen hands back. */
    private Intent pick(String query, int list) {
        // Each call shows a new fragment, so every pick in a test searches on a screen of its own.
        SearchResultFragment fragment = show(new SearchResultFragment());
        fragment.search(query);
        // The lists are read only after pending work has run; tapping before this call could find
        // no row.
        LibraryHost.idle();
        // Taps adapter position 0 of the chosen list, so the query must match at least one item of
        // that kind.
        tap((RecyclerView) fragment.getView().findViewById(list), 0);
        Activity activity = fragment.getActivity();
        // A pick is reported by finishing the activity, so every pick also checks the finish and
        // the RESULT_OK code.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void findsEachKindAndHandsBackTheOneTapped() {
        SearchResultFragment fragment = show(new SearchResultFragment());
        fragment.search("night");
        LibraryHost.idle();
        // "night" matches one song, one album, no artist and one playlist, which is the playlist
        // made in setUp.
        assertEquals(1, ((RecyclerView) fragment.getView().findViewById(R.id.search_songs)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) fragment.getView().findViewById(R.id.search_albums)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.search_artists)).getAdapter().getItemCount());
        // A kind with no results hides its heading, not just its list.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.search_artists_title).getVisibility());
        assertEquals(1, ((RecyclerView) fragment.getView().findViewById(R.id.search_playlists)).getAdapter().getItemCount());
        // clearResults empties the lists and hides their titles, as the songs list shows here.
        fragment.clearResults();
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.search_songs)).getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.search_songs_title).getVisibility());

        // a song becomes the service's current song, in the list of songs found
        PlayMusicLocalService service = LibraryHost.service();
        Intent song = pick("light", R.id.search_songs);
        // getIntExtra defaults to 0, which is none of the types 1 to 4, so a missing extra fails
        // the check. A picked song also replaces the service's playlist with only that song, at
        // index 0.
        assertEquals(1, song.getIntExtra("search_type", 0));
        assertEquals(Arrays.asList("Morning Light"), titles(service.getPlaylist()));
        assertEquals(0, service.getCurrentIndex());

        Intent album = pick("coast", R.id.search_albums);
        // An album is type 2, and its id is read as a long and looked up again to confirm the
        // name.
        assertEquals(2, album.getIntExtra("search_type", 0));
        assertEquals("Coastlines", MediaStoreHelper.getAlbumById(context, album.getLongExtra("search_id", 0)).getNameAlbum());

        Intent artist = pick("reyes", R.id.search_artists);
        // An artist is type 3, with a long id resolved back to the artist's name.
        assertEquals(3, artist.getIntExtra("search_type", 0));
        assertEquals("Tom Reyes", MediaStoreHelper.getArtistById(context, artist.getLongExtra("search_id", 0)).getNameArtist());

        Intent playlist = pick("mix", R.id.search_playlists);
        // A playlist is type 4, and unlike albums and artists its id is read with getIntExtra.
        assertEquals(4, playlist.getIntExtra("search_type", 0));
        assertEquals("Night Mix", MediaStoreHelper.getPlaylistById(context, playlist.getIntExtra("search_id", 0)).getName());
    }
}
