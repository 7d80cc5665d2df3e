/*
 * Tests the Albums tab on the stub library: a tap on an album posts an open-album event on the
 * default EventBus. The test registers itself to collect those events in opened. It then rebinds
 * the same list to that album's songs, as the detail view would, and taps one. The service must
 * end up with the whole album as its playlist and the tapped song current. The bus registration
 * and LibraryHost are cleaned up after the test.
 */
package com.velsarix.musicplayer.mp3player.library;

import static com.velsarix.musicplayer.mp3player.library.LibraryHost.show;
import static com.velsarix.musicplayer.mp3player.library.LibraryHost.tap;
import static com.velsarix.musicplayer.mp3player.library.LibraryHost.titles;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter2.AlbumSongAdapter;
import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;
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
import java.util.Arrays;
import java.util.List;

/** The Albums tab: a tapped album is opened with its songs, and one of them plays the album. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {
    private Application context;
    /**
     * Collects the album of each open-album event seen during the test, in order.
     */
    private final List<AlbumEntity> opened = new ArrayList<>();

    @Before
    public void setUp() {
        context = LibraryHost.device();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default EventBus from holding this test instance after the test
        // ends.
        EventBus.getDefault().unregister(this);
        LibraryHost.close();
    }

    @Subscribe
    public void onEvent(EventBusEntity event) {
        // Only the open-album command is kept; other events on the bus are ignored.
        if (event.getCommand().equals("com.velsarix.musicplayer.mp3player.on_open_album")) {
            opened.add(event.getAlbumEntity());
        }
    }

    @Test
    public void aTappedAlbumOpensAndPlaysItsSongs() {
        AlbumFragment fragment = show(new AlbumFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.nm);
        // The stub library has two albums, and Coastlines is at index 1, the row tapped next.
        assertEquals(2, fragment.albums.size());
        assertEquals("Coastlines", fragment.albums.get(1).getNameAlbum());
        tap(list, 1);
        assertEquals(1, opened.size());
        assertEquals("Coastlines", opened.get(0).getNameAlbum());

        // the album's songs as the detail view lists them
        PlayMusicLocalService service = LibraryHost.service();
        // The same RecyclerView is reused with AlbumSongAdapter over Coastlines' songs, found by
        // the id carried in the event.
        list.setAdapter(new AlbumSongAdapter(context, MediaStoreHelper.getSongsByAlbumId(context, opened.get(0).getIdAlbum())));
        LibraryHost.idle();
        tap(list, 1);
        // A tapped song replaces the playlist with the album's songs, Harbour Walk then Morning
        // Light, and makes the tapped index, 1, current.
        assertEquals(Arrays.asList("Harbour Walk", "Morning Light"), titles(service.getPlaylist()));
        assertEquals(1, service.getCurrentIndex());
    }
}
