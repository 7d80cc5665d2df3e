/*
 * Opens the tag editor on the first title-sorted song, types a new title, album and artist, saves,
 * and checks the result three ways. The editor must close, an on_music_tag_changed event must
 * carry the new title, and reading the song back from the media store by id must show all three
 * tags. The test collects changed songs through onEvent while registered on the default EventBus
 * and waits on that list before asserting.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.view.Panels;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The tag editor writes title, album and artist into the file; the media store then lists the new tags. */
@RunWith(RobolectricTestRunner.class)
public class EditMusicTagViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Songs carried by tag-changed events, in arrival order; the test reads only the first.
     */
    private final List<SongEntity> changed = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusEntity event) {
        if (event.getCommand().equals("com.velsarix.musicplayer.mp3player.on_music_tag_changed")) {
            changed.add(event.getSongEntity());
        }
    }

    @After
    public void close() {
        Panels.close();
    }

    @Test
    public void savedTagsReachTheFileAndTheLists() throws Exception {
        Panels.installSongs(folder.getRoot());
        AppCompatActivity activity = Panels.activity();
        ViewGroup container = activity.findViewById(android.R.id.content);
        SongEntity song = MediaStoreHelper.getSongsByTitle(activity).get(0);
        EventBus.getDefault().register(this);

        final EditMusicTagView view = EditMusicTagView.create(activity, container);
        view.show(song);
        // The title field must be pre-filled from the song before it is overwritten.
        assertEquals(song.getNameSong(), ((EditText) view.findViewById(R.id.ep)).getText().toString());
        ((EditText) view.findViewById(R.id.ep)).setText("Tide Song");
        ((EditText) view.findViewById(R.id.en)).setText("Harbour Tapes");
        ((EditText) view.findViewById(R.id.eo)).setText("The Pier");
        view.findViewById(R.id.z8).performClick();
        // The save is not finished when the click returns, so Panels.settle is given the condition
        // that a tag-changed event has arrived; the asserts below depend on it.
        Panels.settle(() -> !changed.isEmpty());
        EventBus.getDefault().unregister(this);

        assertFalse(view.isOpen());
        assertEquals("Tide Song", changed.get(0).getNameSong());
        // Reading the row back under the old id shows that the change landed on the same entry.
        SongEntity reread = MediaStoreHelper.getSongById(activity, String.valueOf(song.getIdSong()));
        assertEquals("Tide Song", reread.getNameSong());
        assertEquals("Harbour Tapes", reread.getAlbum());
        assertEquals("The Pier", reread.getNameArtist());
    }
}
