/*
 * Checks how SongAdapter shows the playback service's playlist and what a tap does. The playlist
 * comes from the stub library sorted by title, with index 1 made current. The adapter is bound to
 * a RecyclerView set as the content of a LibraryHost activity, and idling lays the rows out. Row 1
 * shows the current-song styling and row 2 does not. Tapping row 2 moves the service to that song
 * and loads its path into the player.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.library.LibraryHost;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

/** The rows of the current-playlist popup: the service's playlist, its current song marked. */
@RunWith(RobolectricTestRunner.class)
public class SongAdapterTest {
    @After
    public void tearDown() {
        // LibraryHost.close ends the shared device, service and activity after each test.
        LibraryHost.close();
    }

    @Test
    public void marksTheCurrentSongAndPlaysATappedOne() {
        Application context = LibraryHost.device();
        PlayMusicLocalService service = LibraryHost.service();
        service.getPlaylist().addAll(MediaStoreHelper.getSongsByTitle(context));
        // Index 1 is made current before the adapter is built, so the first bind already marks row
        // 1.
        service.setCurrentIndex(1);

        FragmentActivity activity = LibraryHost.activity();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SongAdapter adapter = new SongAdapter(activity, service.getPlaylist());
        list.setAdapter(adapter);
        // Only once the list is attached does idling lay it out, which
        // findViewHolderForAdapterPosition needs.
        activity.setContentView(list);
        LibraryHost.idle();

        View current = list.findViewHolderForAdapterPosition(1).itemView;
        // The row number counts from 1, so index 1 shows "2.".
        assertEquals("2.", ((TextView) current.findViewById(R.id.a0n)).getText().toString());
        assertEquals(context.getResources().getColor(R.color.az), ((TextView) current.findViewById(R.id.a0o)).getCurrentTextColor());
        // At the current row the R.id.a2n view is shown and the R.id.a0p view is hidden; the check
        // on row 2 shows that a2n appears only at the current index.
        assertEquals(View.VISIBLE, current.findViewById(R.id.a2n).getVisibility());
        assertEquals(View.GONE, current.findViewById(R.id.a0p).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.a2n).getVisibility());

        LibraryHost.tap(list, 2);
        assertEquals(2, service.getCurrentIndex());
        // The player's data source is compared with the DataSource built from the song path, which
        // shows the tapped song was loaded.
        assertEquals(DataSource.toDataSource(service.getPlaylist().get(2).getSongpath()), shadowOf(service.getPlayer()).getDataSource());
    }
}
