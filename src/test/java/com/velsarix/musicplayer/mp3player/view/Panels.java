package com.velsarix.musicplayer.mp3player.view;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import device.Device;

/** What the panel tests share: the device's songs, a host activity, and waiting for tasks. */
public final class Panels {

    private Panels() {
    }

    /** Copies the sample songs into folder, fills the media store from them and grants the app's permissions. */
    public static void installSongs(File folder) throws IOException {
        for (File song : new File("stubs/music").listFiles()) {
            Files.copy(song.toPath(), new File(folder, song.getName()).toPath());
        }
        Device.install(folder);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** A plain support-library activity whose content is an empty container for the panels. */
    public static AppCompatActivity activity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    /** Runs the main looper until done holds, while background tasks finish on their threads. */
    public static void settle(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
