package com.velsarix.musicplayer.mp3player.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import device.Device;

/** What the panel tests share: the device's songs, a host activity, the music service, waiting for tasks. */
public final class Panels {
    private static final List<ActivityController<? extends AppCompatActivity>> hosts = new ArrayList<>();
    private static ServiceController<? extends Service> service;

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
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A service (the music service), created as the app starts it. */
    public static <T extends Service> T service(Class<T> type) {
        ServiceController<T> started = Robolectric.buildService(type).create().startCommand(0, 1);
        service = started;
        return started.get();
    }

    /** A plain support-library activity whose content is an empty container for the panels. */
    public static AppCompatActivity activity() {
        AppCompatActivity activity = host(AppCompatActivity.class);
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    /** An activity of the given type, set up as Android starts it. */
    public static <T extends AppCompatActivity> T host(Class<T> type) {
        ActivityController<T> host = Robolectric.buildActivity(type).setup();
        hosts.add(host);
        return host.get();
    }

    /** Stops what the test started, so that nothing of it answers the next test's events. */
    public static void close() {
        for (ActivityController<? extends AppCompatActivity> host : hosts) {
            host.pause().stop().destroy();
        }
        hosts.clear();
        if (service != null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            service.destroy();
            service = null;
        }
    }

    /** Runs the main looper until done holds, while background tasks finish on their threads. */
    public static void settle(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each text (an empty field's hint) that shows under root fits on one line of its view. */
    public static void assertTextsWhole(View root) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                assertTextsWhole(((ViewGroup) root).getChildAt(i));
            }
        } else if (root instanceof TextView && root.isShown()) {
            TextView view = (TextView) root;
            CharSequence text = view.length() > 0 ? view.getText() : view.getHint();
            int room = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
            assertTrue(text + " in " + room + " px", text == null || Layout.getDesiredWidth(text, view.getPaint()) <= room);
        }
    }
}
