/*
 * Checks the Playlists tab: a create row, then Favorites, then the user's playlists in the order
 * saved in AppPreferences. A playlist made through the create dialog must show before the saved
 * ones, and the header must update its count. setUp makes Favorites and two playlists and
 * registers on EventBus, so the test can record the playlists opened by row taps. It also records
 * the value of the recent-playlist update sent when a song from a playlist's song list is played.
 */
package com.velsarix.musicplayer.mp3player.library;

import static com.velsarix.musicplayer.mp3player.library.LibraryHost.idle;
import static com.velsarix.musicplayer.mp3player.library.LibraryHost.show;
import static com.velsarix.musicplayer.mp3player.library.LibraryHost.tap;
import static com.velsarix.musicplayer.mp3player.library.LibraryHost.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.PlaylistSongAdapter;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.view.dialog.CreatePlaylistDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Playlists tab: the create row, Favorites, the user's playlists in their saved order. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentTest {
    private Application context;
    /**
     * Playlists from on_click_playlist events, in tap order.
     */
    private final List<PlaylistEntity> opened = new ArrayList<>();
    /**
     * The value carried by on_update_playlist_recent events, read through getCurrentProgress; the
     * second test expects it to be the played playlist's id.
     */
    private final List<Integer> played = new ArrayList<>();

    @Before
    public void setUp() {
        context = LibraryHost.device();
        MediaStoreHelper.ensureFavoritesPlaylist(context);
        // Used here to create the two user playlists, which the tests later find by name.
        MediaStoreHelper.togglePlaylistByName(context, "Road Trip");
        MediaStoreHelper.togglePlaylistByName(context, "Evening");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        LibraryHost.close();
    }

    @Subscribe
    public void onEvent(EventBusEntity event) {
        if (event.getCommand().equals("com.velsarix.musicplayer.mp3player.on_click_playlist")) {
            opened.add(event.getPlaylistEntity());
        } else if (event.getCommand().equals("com.velsarix.musicplayer.mp3player.on_update_playlist_recent")) {
            played.add(event.getCurrentProgress());
        }
    }

    /**
     * Reads the a0r text of each row; this needs every row to be bound, which holds here because
     * show idles the looper and the few rows fit on screen.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.a0r)).getText().toString());
        }
        return names;
    }

    /**
     * Goes from name to id to the stored entity, so the saved order is built from the same data
     * the fragment reads.
     */
    private PlaylistEntity playlist(String name) {
        return MediaStoreHelper.getPlaylistById(context, MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(), name));
    }

    @Test
    public void showsTheCreateRowFavoritesAndTheSavedOrderAndACreatedPlaylistFirst() {
        // Saves Road Trip before Evening; the rows must follow that order and not any other.
        AppPreferences.setPlaylistSorted(context, new ArrayList<>(Arrays.asList(playlist("Road Trip"), playlist("Evening"))));
        PlaylistFragment fragment = show(new PlaylistFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.np);
        assertEquals(Arrays.asList(context.getString(R.string.bw), "Favorites", "Road Trip", "Evening"), rows(list));

        tap(list, 0);
        // Tapping the create row opens CreatePlaylistDialog, which is the newest dialog.
        CreatePlaylistDialog dialog = (CreatePlaylistDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ex)).setText("Night Mix");
        dialog.findViewById(R.id.c0).performClick();
        // The refresh is posted with a delay, so the looper's clock is moved on 1600 ms to let it
        // run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The new playlist goes straight after Favorites, ahead of the saved order.
        assertEquals(Arrays.asList(context.getString(R.string.bw), "Favorites", "Night Mix", "Road Trip", "Evening"), rows(list));
        // The count is 4: the rows after the create row, that is Favorites, Night Mix, Road Trip
        // and Evening.
        assertEquals(context.getString(R.string.er) + " (4)", ((TextView) fragment.getView().findViewById(R.id.zz)).getText().toString());
    }

    @Test
    public void opensAndPlaysAPlaylist() {
        PlaylistEntity roadTrip = playlist("Road Trip");
        MediaStoreHelper.addSongToPlaylist(context, roadTrip.getId(), MediaStoreHelper.getSongsByTitle(context).get(2).getIdSong());
        MediaStoreHelper.addSongToPlaylist(context, roadTrip.getId(), MediaStoreHelper.getSongsByTitle(context).get(0).getIdSong());
        PlaylistFragment fragment = show(new PlaylistFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.np);
        // Finds Road Trip's position by its text rather than assuming a place in the list.
        int row = rows(list).indexOf("Road Trip");
        // Row 1 is Favorites, so the first event opens it and the second opens Road Trip.
        tap(list, 1);
        tap(list, row);
        assertEquals("Favorites", opened.get(0).getName());
        assertEquals(roadTrip.getId(), opened.get(1).getId());

        // the playlist's songs as the detail view lists them
        PlayMusicLocalService service = LibraryHost.service();
        // Shows Road Trip's songs in the same list, as the detail view would, so they can be
        // tapped.
        list.setAdapter(new PlaylistSongAdapter(context, MediaStoreHelper.getPlaylistSongs(context, roadTrip.getId()), roadTrip));
        idle();
        // Row 1 is Harbour Walk, so the queue is the whole playlist with index 1 current, and
        // exactly one recent-playlist update with Road Trip's id is posted.
        tap(list, 1);
        assertEquals(Arrays.asList("Night Drive", "Harbour Walk"), titles(service.getPlaylist()));
        assertEquals(1, service.getCurrentIndex());
        assertEquals(Arrays.asList(roadTrip.getId()), played);
    }
}
