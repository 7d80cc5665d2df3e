/*
 * Creates a playlist through its dialog and checks that a second one with the same name is turned
 * away, then renames and deletes it from the more-options popup. Songs are installed into a fresh
 * temporary folder first. type fills and confirms whichever dialog opened last, so each step must
 * open its dialog before calling it. The delete event is caught on the default EventBus only while
 * the test is registered.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.view.Panels;
import com.velsarix.musicplayer.mp3player.view.popup.PlaylistMoreOptionsPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A playlist is created, then renamed and deleted through its more-options popup. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDialogsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> created = new ArrayList<>();
    /**
     * Holds only the delete events, filtered by their full command name in onEvent.
     */
    private final List<EventBusEntity> deleted = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusEntity event) {
        if (event.getCommand().equals("com.velsarix.musicplayer.mp3player.on_delete_playlist")) {
            deleted.add(event);
        }
    }

    /**
     * Takes the newest dialog rather than a passed one, since the popup item clicks hand no dialog
     * back.
     */
    private static void type(int inputId, int buttonId, String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(inputId)).setText(text);
        dialog.findViewById(buttonId).performClick();
    }

    @After
    public void close() {
        Panels.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createRenameAndDelete() throws Exception {
        Panels.installSongs(folder.getRoot());
        AppCompatActivity activity = Panels.activity();
        CreatePlaylistListener listener = (mode, name) -> created.add(mode + " " + name);

        new CreatePlaylistDialog(activity, listener, 0).show();
        // Lets the dialog lay out before its texts are measured.
        ShadowLooper.idleMainLooper();
        Panels.assertTextsWhole(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        type(R.id.ex, R.id.c0, "Road trip");
        long id = MediaStoreHelper.getPlaylistIdByName(activity.getContentResolver(), "Road trip");
        // The test treats -1 as no such playlist, so any other id shows the create went through.
        assertNotEquals(-1, id);
        new CreatePlaylistDialog(activity, listener, 0).show();
        type(R.id.ex, R.id.c0, "Road trip");
        // There is one entry only: the second create with the same name never reached the
        // listener, and the R.string.ck toast is expected instead.
        assertEquals("[0 Road trip]", created.toString());
        assertEquals(activity.getString(R.string.ck), ShadowToast.getTextOfLatestToast());

        PlaylistEntity playlist = MediaStoreHelper.getPlaylistById(activity, id);
        new PlaylistMoreOptionsPopup(activity, playlist).getContentView().findViewById(R.id.a0w).performClick();
        type(R.id.yt, R.id.c2, "Long drive");
        assertEquals("Long drive", MediaStoreHelper.getPlaylistName(activity, id));

        EventBus.getDefault().register(this);
        new PlaylistMoreOptionsPopup(activity, playlist).getContentView().findViewById(R.id.a0u).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.c2).performClick();
        EventBus.getDefault().unregister(this);
        // assertSame shows the event carries the very entity the popup was given.
        assertSame(playlist, deleted.get(0).getPlaylistEntity());
    }
}
