/*
 * Tests playlist editing under Robolectric against a media store that Panels.installSongs fills
 * from a temporary folder. Each test creates a "Mix" playlist holding every song, opens
 * EditPlayListView in its own container on the activity's content view, ticks row 1 of list nk and
 * clicks zf. It then reads the playlist back through MediaStoreHelper. The first test goes on to
 * search in AddSongToPlaylistView and add the one match. The second holds the background task so
 * that both back steps run before it does.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.library.LibraryHost;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.view.Panels;

import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The playlist editor removes the checked songs; the add view adds the songs checked in a search. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistEditingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void idle() {
        // Advances the paused main looper's clock by 400 ms, running posted and delayed messages
        // due in that time, so slide animations finish and results posted back to the main thread
        // land before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Idles first so the RecyclerView has laid out and bound its rows;
     * findViewHolderForAdapterPosition returns null for an unbound position, and the click would
     * then throw a NullPointerException.
     */
    private static void tapRow(RecyclerView list, int position) {
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> titles(AppCompatActivity activity, long playlistId) {
        // getPlaylistSongs takes an int id, so the long playlist id is narrowed here.
        return LibraryHost.titles(MediaStoreHelper.getPlaylistSongs(activity, (int) playlistId));
    }

    @After
    public void close() {
        Panels.close();
    }

    @Test
    public void removeCheckedSongsThenAddSearchedOnes() throws Exception {
        Panels.installSongs(folder.getRoot());
        AppCompatActivity activity = Panels.activity();
        List<SongEntity> songs = MediaStoreHelper.getSongsByTitle(activity);
        MediaStoreHelper.togglePlaylistByName(activity, "Mix");
        long id = MediaStoreHelper.getPlaylistIdByName(activity.getContentResolver(), "Mix");
        for (SongEntity song : songs) {
            MediaStoreHelper.addSongToPlaylist(activity, id, song.getIdSong());
        }
        PlaylistEntity playlist = MediaStoreHelper.getPlaylistById(activity, id);
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout editContainer = new FrameLayout(activity);
        FrameLayout addContainer = new FrameLayout(activity);
        content.addView(editContainer);
        content.addView(addContainer);

        EditPlayListView edit = EditPlayListView.create(activity, editContainer);
        edit.show(edit, playlist);
        tapRow((RecyclerView) edit.findViewById(R.id.nk), 1);
        edit.findViewById(R.id.zf).performClick();
        // The change is written off the main thread, so the store is read only after the looper
        // has idled.
        idle();
        assertEquals("[Harbour Walk, Night Drive]", titles(activity, id).toString());

        AddSongToPlaylistView add = AddSongToPlaylistView.newInstance(activity, addContainer);
        add.show(add, playlist);
        ((EditText) add.findViewById(R.id.ew)).setText("morning");
        RecyclerView found = add.findViewById(R.id.n7);
        // The "morning" filter must leave exactly one row, because the tap below checks position
        // 0.
        assertEquals(1, found.getAdapter().getItemCount());
        tapRow(found, 0);
        add.findViewById(R.id.wv).performClick();
        idle();
        assertFalse(add.isShowing());
        assertEquals(3, titles(activity, id).size());
        // The editor's own list also counts three items, so the addition reached the open editor
        // and not just the store.
        assertEquals(3, ((RecyclerView) edit.findViewById(R.id.nk)).getAdapter().getItemCount());
        edit.hide(edit);
    }

    @Test
    public void backWhileTheDeleteRunsStillRemovesTheCheckedSong() throws Exception {
        Panels.installSongs(folder.getRoot());
        AppCompatActivity activity = Panels.activity();
        MediaStoreHelper.togglePlaylistByName(activity, "Mix");
        long id = MediaStoreHelper.getPlaylistIdByName(activity.getContentResolver(), "Mix");
        for (SongEntity song : MediaStoreHelper.getSongsByTitle(activity)) {
            MediaStoreHelper.addSongToPlaylist(activity, id, song.getIdSong());
        }
        FrameLayout editContainer = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(editContainer);
        EditPlayListView edit = EditPlayListView.create(activity, editContainer);
        edit.show(edit, MediaStoreHelper.getPlaylistById(activity, id));
        tapRow((RecyclerView) edit.findViewById(R.id.nk), 1);
        List<Runnable> pending = new ArrayList<>();
        // Robolectric then queues each AsyncTask in pending instead of running it, so the test
        // decides when the write runs.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        edit.findViewById(R.id.zf).performClick();
        // Back, then the editor's own back during the slide-out, before the task reaches the store.
        edit.hide(edit);
        edit.findViewById(R.id.hc).performClick();
        // The held task runs only after hide and the hc click, so the assertion shows that closing
        // the editor does not drop the checked removal.
        pending.get(0).run();
        idle();
        assertEquals("[Harbour Walk, Night Drive]", titles(activity, id).toString());
    }
}
