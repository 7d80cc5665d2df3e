package com.velsarix.musicplayer.mp3player.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.balysv.materialripple.MaterialRippleLayout;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.Device;

/** The library's fragments in a plain activity, on the media store stand-in filled from stubs/music. */
public final class LibraryHost {
    private static final List<ActivityController<FragmentActivity>> hosts = new ArrayList<>();
    private static ServiceController<PlayMusicLocalService> service;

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
        service = Robolectric.buildService(PlayMusicLocalService.class).create().startCommand(0, 1);
        return service.get();
    }

    public static FragmentActivity activity() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        hosts.add(host);
        return host.get();
    }

    /** Stops what the test started, so that nothing of it answers the next test's events. */
    public static void close() {
        for (ActivityController<FragmentActivity> host : hosts) {
            host.pause().stop().destroy();
        }
        hosts.clear();
        if (service != null) {
            // a song's volume fade-in ends first
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            service.destroy();
            service = null;
        }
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
