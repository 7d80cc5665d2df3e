/*
 * Checks the Artists tab. Tapping an artist row must post an on_open_artist event carrying that
 * artist, which this test receives on the default EventBus. Putting a SongAdapter with that
 * artist's songs in the same list and tapping one must hand the service only those songs, starting
 * at the tapped one. The test registers on EventBus in setUp and unregisters before closing the
 * host.
 */
package com.velsarix.musicplayer.mp3player.library;

import static com.velsarix.musicplayer.mp3player.library.LibraryHost.show;
import static com.velsarix.musicplayer.mp3player.library.LibraryHost.tap;
import static com.velsarix.musicplayer.mp3player.library.LibraryHost.titles;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.SongAdapter;
import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Artists tab: a tapped artist is opened with the artist's songs, and one of them plays them. */
@RunWith(RobolectricTestRunner.class)
public class ArtistFragmentTest {
    private Application context;
    /**
     * The artists from open-artist events, in the order they arrived.
     */
    private final List<ArtistEntity> opened = new ArrayList<>();

    @Before
    public void setUp() {
        context = LibraryHost.device();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        LibraryHost.close();
    }

    @Subscribe
    public void onEvent(EventBusEntity event) {
        // Other commands are posted on the same bus and ignored here.
        if (event.getCommand().equals("com.velsarix.musicplayer.mp3player.on_open_artist")) {
            opened.add(event.getArtistEntity());
        }
    }

    @Test
    public void aTappedArtistOpensAndPlaysTheArtistsSongs() {
        ArtistFragment fragment = show(new ArtistFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.nw);
        // The samples hold two artists; the first row is Anna Vale.
        assertEquals(2, fragment.artists.size());
        tap(list, 0);
        assertEquals(1, opened.size());
        assertEquals("Anna Vale", opened.get(0).getNameArtist());

        // the artist's songs as the detail view lists them
        PlayMusicLocalService service = LibraryHost.service();
        // Swapping the adapter on the same RecyclerView brings up the detail list's rows without
        // opening the detail screen, so the same tap helper works.
        list.setAdapter(new SongAdapter(context, MediaStoreHelper.getSongsByArtist(context, "Anna Vale")));
        // The new adapter's rows are laid out only after idling; until then
        // findViewHolderForAdapterPosition has no row to return.
        LibraryHost.idle();
        tap(list, 1);
        assertEquals(titles(MediaStoreHelper.getSongsByArtist(context, "Anna Vale")), titles(service.getPlaylist()));
        // Anna Vale has two songs, so the queue holds just those two and the tap on row 1 starts
        // the second.
        assertEquals(2, service.getPlaylist().size());
        assertEquals(1, service.getCurrentIndex());
    }
}
