package com.velsarix.musicplayer.mp3player.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.balysv.materialripple.MaterialRippleLayout;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.view.Panels;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import device.Device;

/** The library's fragments in a plain activity, on the media store stand-in filled from stubs/music. */
public final class LibraryHost {
    private LibraryHost() {
    }

    /** Permissions granted, the four sample files scanned, AsyncTasks run where they are started. */
    public static Application device() {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        Device.install(new File("stubs/music"));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return context;
    }

    /** The music service, created as the app starts it. */
    public static PlayMusicLocalService service() {
        return Panels.service(PlayMusicLocalService.class);
    }

    public static FragmentActivity activity() {
        return Panels.host(AppCompatActivity.class);
    }

    /** Stops what the test started, so that nothing of it answers the next test's events. */
    public static void close() {
        Panels.close();
    }

    public static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = activity();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position (a ripple row: its content). */
    public static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (row instanceof MaterialRippleLayout) {
            row = ((MaterialRippleLayout) row).getChildView();
        }
        row.performClick();
        idle();
    }

    public static List<String> titles(List<SongEntity> songs) {
        List<String> titles = new ArrayList<>();
        for (SongEntity song : songs) {
            titles.add(song.getNameSong());
        }
        return titles;
    }
}
