/*
 * Drives the search screen twice from the main screen through the Host helper, first choosing a
 * song and then an album, over the stubs/music library. Host is rebuilt before the test and closed
 * after it. The song pass checks the shared playback service and the sliding panel. The album pass
 * checks that the main screen's pager is on page 1 and that the album's song count is shown.
 */
package com.velsarix.musicplayer.mp3player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import device.Host;

/** Search, opened from the main screen: the chosen song plays, the chosen album opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(new File("stubs/music"));
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void aChosenSongPlaysAndAChosenAlbumOpens() throws Exception {
        MainActivity main = (MainActivity) host.returning().launch();

        host.tap("gj");
        // follow returns the activity the tap started, so this checks that the tap on "gj" led to
        // search and makes that screen current for the lookup of "ev".
        assertTrue(host.follow() instanceof SearchActivity);
        ((EditText) host.view("ev")).setText("night");
        host.settle(500);
        host.tapText("Night Drive");
        host.settle(1000);
        // Choosing a result returns to the same MainActivity instance, not a new one, which is why
        // the reference is compared with ==.
        assertTrue(host.activity == main);
        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        // The playing title is read as playlist[currentIndex], so both the list and the index must
        // point at the chosen song.
        assertEquals("Night Drive", service.getPlaylist().get(service.getCurrentIndex()).getNameSong());
        assertEquals(PanelState.EXPANDED, main.slidingPanel.getPanelState());
        host.back();

        // Search is opened again from the main screen, so the album pass starts from the same
        // place as the song pass.
        host.tap("gj");
        host.follow();
        ((EditText) host.view("ev")).setText("coast");
        host.settle(500);
        host.tapText("Coastlines");
        assertTrue(host.activity == main);
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(host.texts().contains("2 songs"));
    }
}
