/*
 * Checks the All songs tab in a host activity over the scanned sample songs. One test records play
 * counts and a last-played time, moves the sort spinner through its four positions (play count,
 * last played, date added, title) and shows a second fragment, which must start on the saved
 * position. The other test taps a row and then the shuffle-all control, and checks the playlist,
 * current index and data source of the music service.
 */
package com.velsarix.musicplayer.mp3player.library;

import static com.velsarix.musicplayer.mp3player.library.LibraryHost.idle;
import static com.velsarix.musicplayer.mp3player.library.LibraryHost.show;
import static com.velsarix.musicplayer.mp3player.library.LibraryHost.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

/** The All songs tab. */
@RunWith(RobolectricTestRunner.class)
public class AllSongFragmentTest {
    /**
     * The three sample titles in alphabetical order, which is what spinner position 3 must
     * produce, both now and after a restart.
     */
    private static final List<String> BY_TITLE = Arrays.asList("Harbour Walk", "Morning Light", "Night Drive");
    private Application context;

    @Before
    public void setUp() {
        // Grants the permissions, scans the sample files and runs AsyncTasks where they are
        // started, so a fragment's load has finished by the time show and idle return.
        context = LibraryHost.device();
    }

    @After
    public void tearDown() {
        // Stops the host and service, so that nothing from this test answers the next test's
        // events.
        LibraryHost.close();
    }

    /**
     * Finds the media store id of a song by its title; an unknown title throws AssertionError with
     * that title, so a missing sample fails the test at once.
     */
    private long id(String title) {
        for (SongEntity song : MediaStoreHelper.getSongsByTitle(context)) {
            if (song.getNameSong().equals(title)) {
                return song.getIdSong();
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void sortsByPlayCountLastPlayedDateAddedOrTitleAndKeepsTheChoice() {
        // Clears the counts from any earlier run; the steps below then give Night Drive 2 plays,
        // Morning Light 1 and Harbour Walk 0, and a last-played time only to Harbour Walk.
        MediaStoreHelper.resetPlayStats(context);
        MediaStoreHelper.incrementPlayCount(context, id("Night Drive"));
        MediaStoreHelper.incrementPlayCount(context, id("Night Drive"));
        MediaStoreHelper.incrementPlayCount(context, id("Morning Light"));
        MediaStoreHelper.updateLastPlayed(context, id("Harbour Walk"));

        AllSongFragment fragment = show(new AllSongFragment());
        // Position 0 is play count, so the order is 2, 1, 0 plays: Night Drive, Morning Light,
        // Harbour Walk.
        assertEquals(Arrays.asList("Night Drive", "Morning Light", "Harbour Walk"), titles(fragment.songs));
        fragment.reloadSpinner.setSelection(1);
        // The spinner's selection callback and the reload run on the main looper, so the list only
        // changes after it is idled.
        idle();
        // Harbour Walk is the only song with a last-played time, so it leads the last-played
        // order.
        assertEquals("Harbour Walk", fragment.songs.get(0).getNameSong());
        fragment.reloadSpinner.setSelection(2);
        idle();
        // Compared with the helper's own date-added result, because add dates come from the scan
        // and not from fixed values.
        assertEquals(titles(MediaStoreHelper.getSongsByDateAdded(context)), titles(fragment.songs));
        fragment.reloadSpinner.setSelection(3);
        idle();
        assertEquals(BY_TITLE, titles(fragment.songs));

        // the next start shows the list in the order chosen last
        assertEquals(3, AppPreferences.getAllSongsFilterType(context));
        // A new fragment reads the saved filter type 3 and must select that spinner item and load
        // the title order without any tap.
        AllSongFragment again = show(new AllSongFragment());
        assertEquals(context.getString(R.string.a), again.reloadSpinner.getSelectedItem());
        assertEquals(BY_TITLE, titles(again.songs));
    }

    /**
     * The fixed screen size lets the rows be measured, so the widths and edges checked below are
     * real numbers.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tappingASongPlaysTheListFromItAndShuffleAllPlaysAll() {
        // The service is fetched before the fragment is shown, so the tap reaches a running
        // service whose state can be read.
        PlayMusicLocalService service = LibraryHost.service();
        AllSongFragment fragment = show(new AllSongFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.nl);
        // Tapping row 1 must queue the whole visible list, start at index 1 and give the player
        // that row's file.
        LibraryHost.tap(list, 1);
        assertEquals(titles(fragment.songs), titles(service.getPlaylist()));
        assertEquals(1, service.getCurrentIndex());
        // DataSource.toDataSource puts the path in the form the shadow player reports, so the two
        // compare equal.
        assertEquals(DataSource.toDataSource(fragment.songs.get(1).getSongpath()), shadowOf(service.getPlayer()).getDataSource());
        // the playing row shows its title and artist, and the bars after them in place of its options button
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        View title = row.findViewById(R.id.x8);
        View bars = row.findViewById(R.id.a2m);
        assertEquals(View.GONE, row.findViewById(R.id.x7).getVisibility());
        // Widths above zero show that the title and the x6 view still get room once the bars are
        // shown.
        assertTrue(bars.isShown() && title.getWidth() > 0 && row.findViewById(R.id.x6).getWidth() > 0);
        // The right edge of the title's container must not pass the bars' left edge, so the two
        // never overlap.
        assertTrue(((View) title.getParent()).getRight() <= bars.getLeft());

        // Emptying the playlist first proves that hd fills it again, rather than the list left by
        // the tap.
        service.getPlaylist().clear();
        fragment.getView().findViewById(R.id.hd).performClick();
        assertEquals(titles(fragment.songs), titles(service.getPlaylist()));
        // The starting song may be any of them, so the player is checked against the song at the
        // service's current index and not a fixed position.
        assertEquals(DataSource.toDataSource(service.getPlaylist().get(service.getCurrentIndex()).getSongpath()),
                shadowOf(service.getPlayer()).getDataSource());
    }
}
