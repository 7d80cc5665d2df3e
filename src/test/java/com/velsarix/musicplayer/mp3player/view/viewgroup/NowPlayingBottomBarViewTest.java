/*
 * Drives the now-playing bottom bar against a running PlayMusicLocalService with songs from a
 * temporary folder, checking both the service and the bar's title text. With nothing queued, play
 * starts the title-sorted library from its first song. Next moves to the second song, the seek bar
 * seeks to half the duration, and a second play click pauses. Each click is followed by idling the
 * main looper so the service and the bar catch up.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.view.Panels;

import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The bottom bar: play with nothing queued starts the library, then next, seek and pause. */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingBottomBarViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Advances the main looper's clock by millis and runs what falls due; idle(0) runs only what
     * is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @After
    public void close() {
        Panels.close();
    }

    @Test
    public void playNextSeekAndPause() throws Exception {
        Panels.installSongs(folder.getRoot());
        PlayMusicLocalService service = Panels.service(PlayMusicLocalService.class);
        AppCompatActivity activity = Panels.activity();
        // The filter type is set before the songs are read, and the test expects the bar's play
        // order to match getSongsByTitle.
        AppPreferences.setAllSongsFilterType(activity, 3);
        List<SongEntity> songs = MediaStoreHelper.getSongsByTitle(activity);

        NowPlayingBottomBarView bar = new NowPlayingBottomBarView(activity);
        // The bar is built with its constructor rather than inflated, so the test calls
        // onFinishInflate itself before adding it and looking up its children.
        bar.onFinishInflate();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(bar);
        bar.refresh();
        TextView title = bar.findViewById(R.id.a0l);

        bar.findViewById(R.id.hm).performClick();
        idle(1000);
        assertTrue(service.isPlaying());
        assertEquals(songs.get(0).getNameSong(), title.getText().toString());

        bar.findViewById(R.id.hl).performClick();
        idle(1000);
        assertEquals(songs.get(1).getNameSong(), title.getText().toString());

        SeekBar seekBar = bar.findViewById(R.id.tx);
        seekBar.setProgress(50);
        // The listener is called directly with fromUser true, as a user drag would call it.
        bar.onProgressChanged(seekBar, 50, true);
        idle(0);
        // The expected position is half the duration truncated to whole seconds, with a 1000 ms
        // tolerance; e.g. a 215400 ms song gives 215400 / 2000 * 1000 = 107000.
        assertEquals(service.getPlayer().getDuration() / 2000 * 1000, service.getPlayer().getCurrentPosition(), 1000);

        bar.findViewById(R.id.hm).performClick();
        idle(1000);
        assertFalse(service.isPlaying());
    }
}
