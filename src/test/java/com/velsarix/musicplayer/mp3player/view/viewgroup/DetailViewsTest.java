/*
 * Opens the album, artist and playlist detail views over a container added to the activity's
 * content, with songs installed into a temporary folder. For each view it checks the list size and
 * the count label, and that play shuffle hands exactly the listed songs to a running
 * PlayMusicLocalService. assertPlaysShuffled is shared by all three views; onEvent feeds it by
 * collecting on_play_list_shuffle commands while the test is registered. A second test checks that
 * a play tap landing during an album view's slide-out starts nothing.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;
import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The album, artist and playlist views list their songs, and play shuffle plays them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DetailViewsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Only shuffle commands are kept; assertPlaysShuffled clears the list before its click so it
     * can require exactly one post per tap.
     */
    private final List<String> shuffles = new ArrayList<>();
    /**
     * Set by each test before assertPlaysShuffled reads its playing state and playlist.
     */
    private PlayMusicLocalService service;

    @Subscribe
    public void onEvent(EventBusEntity event) {
        if (event.getCommand().equals("com.velsarix.musicplayer.mp3player.on_play_list_shuffle")) {
            shuffles.add(event.getCommand());
        }
    }

    /** The view shows songs and its count; play shuffle hands exactly them to the service. */
    private void assertPlaysShuffled(View view, int listId, int countId, int playId, List<SongEntity> songs) {
        // Idling 300 ms lets the view finish showing and load its list before the adapter is
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(songs.size(), ((RecyclerView) view.findViewById(listId)).getAdapter().getItemCount());
        // The label is the song count, a space and string gm, e.g. "2 " followed by that string
        // for a two-song playlist.
        assertEquals(songs.size() + " " + view.getContext().getString(R.string.gm), ((TextView) view.findViewById(countId)).getText().toString());
        shuffles.clear();
        view.findViewById(playId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(service.isPlaying());
        // Containment both ways compares the two lists as sets, since shuffling reorders them;
        // duplicates in either list would not be noticed.
        assertTrue(service.getPlaylist().containsAll(songs) && songs.containsAll(service.getPlaylist()));
        assertEquals(1, shuffles.size());
    }

    @After
    public void close() {
        Panels.close();
    }

    @Test
    public void albumArtistAndPlaylistPlayShuffled() throws Exception {
        Panels.installSongs(folder.getRoot());
        service = Panels.service(PlayMusicLocalService.class);
        AppCompatActivity activity = Panels.activity();
        // the main screen's detail container
        ViewGroup container = new RelativeLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        EventBus.getDefault().register(this);

        // The loop keeps the last album with the name; if none matches, album stays null and the
        // show and the song lookup below fail.
        AlbumEntity album = null;
        for (AlbumEntity each : MediaStoreHelper.getAllAlbums(activity)) {
            if (each.getNameAlbum().equals("Coastlines")) {
                album = each;
            }
        }
        DetailAlbumView albumView = DetailAlbumView.newInstance(activity, container);
        albumView.show(albumView, album);
        assertPlaysShuffled(albumView, R.id.n_, R.id.xh, R.id.gs, MediaStoreHelper.getSongsByAlbumId(activity, album.getIdAlbum()));

        ArtistEntity artist = null;
        for (ArtistEntity each : MediaStoreHelper.getAllArtists(activity)) {
            if (each.getNameArtist().equals("Tom Reyes")) {
                artist = each;
            }
        }
        DetailArtistView artistView = DetailArtistView.newInstance(activity, container);
        artistView.show(artistView, artist);
        assertPlaysShuffled(artistView, R.id.na, R.id.xk, R.id.gu, MediaStoreHelper.getSongsByArtist(activity, "Tom Reyes"));
        // The artist view must also have set a drawable on ig.
        assertNotNull(((ImageView) artistView.findViewById(R.id.ig)).getDrawable());

        MediaStoreHelper.togglePlaylistByName(activity, "Evening");
        long id = MediaStoreHelper.getPlaylistIdByName(activity.getContentResolver(), "Evening");
        List<SongEntity> songs = MediaStoreHelper.getSongsByTitle(activity);
        // Two of the title-sorted songs, the first and the third, go into the playlist, so its
        // view must list exactly those two.
        MediaStoreHelper.addSongToPlaylist(activity, id, songs.get(0).getIdSong());
        MediaStoreHelper.addSongToPlaylist(activity, id, songs.get(2).getIdSong());
        PlaylistEntity playlist = MediaStoreHelper.getPlaylistById(activity, id);
        DetailPlaylistView playlistView = DetailPlaylistView.newInstance(activity, container);
        playlistView.show(playlistView, playlist);
        assertEquals("Evening", ((TextView) playlistView.findViewById(R.id.xn)).getText().toString());
        // The cast to int is there because getPlaylistSongs is given an int here while
        // getPlaylistIdByName returns a long.
        assertPlaysShuffled(playlistView, R.id.nb, R.id.xo, R.id.gx, MediaStoreHelper.getPlaylistSongs(activity, (int) id));

        // an empty playlist's detail still covers the screen
        MediaStoreHelper.togglePlaylistByName(activity, "Road Trip");
        DetailPlaylistView emptyView = DetailPlaylistView.newInstance(activity, container);
        // Road Trip has no songs added, so this is the empty case.
        emptyView.show(emptyView, MediaStoreHelper.getPlaylistById(activity, MediaStoreHelper.getPlaylistIdByName(activity.getContentResolver(), "Road Trip")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, emptyView.findViewById(R.id.xm).getVisibility());
        assertEquals(container.getHeight(), emptyView.getHeight());
        EventBus.getDefault().unregister(this);
        albumView.dismiss(albumView);
        artistView.dismiss(artistView);
        playlistView.hide(playlistView);
        emptyView.hide(emptyView);
    }

    @Test
    public void playTappedWhileTheAlbumSlidesOutDoesNothing() throws Exception {
        Panels.installSongs(folder.getRoot());
        service = Panels.service(PlayMusicLocalService.class);
        AppCompatActivity activity = Panels.activity();
        ViewGroup container = new RelativeLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        DetailAlbumView albumView = DetailAlbumView.newInstance(activity, container);
        // Any album will do here; the check is only about timing.
        albumView.show(albumView, MediaStoreHelper.getAllAlbums(activity).get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // back starts the 300 ms slide-out; play is still on screen and tapped at once
        albumView.findViewById(R.id.gr).performClick();
        // This click lands right after gr, while the slide-out is still running and before the 300
        // ms idle lets it end.
        albumView.findViewById(R.id.gs).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(albumView.isShowing());
        // The late tap must not start playback, and the view must still end hidden.
        assertFalse(service.isPlaying());
    }
}
