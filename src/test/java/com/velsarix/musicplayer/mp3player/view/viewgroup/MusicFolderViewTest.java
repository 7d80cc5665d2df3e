/*
 * Drives the music-folder view with no songs installed. The pick button starts the system folder
 * picker, and the test answers it by posting on_pick_music_folder with a path instead of a result.
 * Folder rows are toggled by tapping, and the save button writes the list to AppPreferences. The
 * second test taps close twice and save twice to check that a tap arriving after the view starts
 * hiding changes nothing.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.MusicFolderEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.view.Panels;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** Music folders: a picked folder joins the list, a tapped one is unchecked, save keeps the choice. */
@RunWith(RobolectricTestRunner.class)
public class MusicFolderViewTest {

    @After
    public void close() {
        Panels.close();
    }

    @Test
    public void pickUncheckAndSave() {
        AppCompatActivity activity = Panels.activity();
        ViewGroup container = activity.findViewById(android.R.id.content);
        MusicFolderView view = MusicFolderView.create(activity, container);
        view.show();

        view.findViewById(R.id.rj).performClick();
        // The pick must go out as an activity for result with ACTION_OPEN_DOCUMENT_TREE; no result
        // is delivered back.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_pick_music_folder", "/storage/emulated/0/Music"));
        RecyclerView folders = view.findViewById(R.id.o5);
        // The 400 ms idle lets the list update from the posted pick before its size is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Two rows: one already listed plus the picked folder.
        assertEquals(2, folders.getAdapter().getItemCount());
        // Tapping row 0 unchecks it, and the list saved by the a0g click must keep that.
        folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        view.findViewById(R.id.a0g).performClick();

        assertFalse(view.isShowing());
        List<MusicFolderEntity> saved = AppPreferences.getMusicFolders(activity);
        assertEquals(2, saved.size());
        assertFalse(saved.get(0).isChecked());
        // The folder name is the last segment of the posted path.
        assertEquals("Music", saved.get(1).getFolderName());
        assertTrue(saved.get(1).isChecked());
    }

    @Test
    public void tapsAfterTheViewHidesAreIgnored() {
        AppCompatActivity activity = Panels.activity();
        MusicFolderView view = MusicFolderView.create(activity, (ViewGroup) activity.findViewById(android.R.id.content));
        view.show();
        view.findViewById(R.id.hk).performClick();
        // The second close tap comes after the first has started hiding; the view must still just
        // end hidden.
        view.findViewById(R.id.hk).performClick();
        assertFalse(view.isShowing());

        // Waiting 400 ms lets the hide finish before show is called again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        view.show();
        List<MusicFolderEntity> folders = AppPreferences.getMusicFolders(activity);
        view.findViewById(R.id.a0g).performClick();
        view.findViewById(R.id.a0g).performClick();
        assertFalse(view.isShowing());
        // Saving twice with no changes leaves the stored folders equal to the list read before.
        assertEquals(folders, AppPreferences.getMusicFolders(activity));
    }
}
