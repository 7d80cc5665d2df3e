package device;

import android.content.Context;
import android.os.Looper;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's network under Robolectric: the app's server (stubs/server) on loopback, and Retrofit
 * handing its callbacks to the main thread, as it does on Android. One server per sandbox, since
 * the app's api clients keep the first base URL they are built with.
 */
public final class Network {
    private static AppServer server;

    private Network() {
    }

    /** Starts the server once and points the app's server_url setting at it. */
    public static String connect(Context context) throws Exception {
        if (server == null) {
            // Retrofit picks its platform once, by the VM's name: on Android ("Dalvik") it calls
            // back on the main looper, elsewhere on OkHttp's threads.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform");
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            server = AppServer.start(new File("stubs/server"), 0);
        }
        AppPreferences.setServerUrl(context, server.getBaseUrl());
        return server.getBaseUrl();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            looper.idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
