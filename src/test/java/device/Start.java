package device;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the program on the device stand-in, as Android runs it. Run by the README's command
 * {@code mvn -q test -Dtest=Start -Dmusic=FOLDER}; skipped without {@code -Dmusic}.
 *
 * It plays the host and the user and no more: it installs the device over the folder of audio
 * files, opens the launcher's activity (the application object is created first, as Android
 * does), follows the activity that it starts, starts the services that the app asks for, and
 * answers the first run's tutorial as a user would: Continue, allow the permissions when the
 * system asks, allow drawing over other apps in the settings screen the app opens, Start, then
 * back. Then it prints the visible texts of the screen and writes a screenshot
 * ({@code -Dscreenshot=FILE}, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private Application app;
    private Activity activity;
    private final List<Service> services = new ArrayList<>();

    @Test
    public void start() throws Exception {
        String music = System.getProperty("music");
        assumeTrue("no -Dmusic=FOLDER given", music != null);
        app = RuntimeEnvironment.getApplication();
        Device.install(new File(music));
        // No network: the app's server is not on this machine.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = open(launcher);
        settle(2000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && activity.isFinishing()) {
            activity = open(next);
            settle(2000);
        }

        // First run: the tutorial.
        tap("bt");          // Continue
        tap("bs");          // allow the permissions: the system asks, the user allows
        answerPermissions();
        tap("bq");          // allow drawing over other apps: the app opens the settings screen
        answerOverlaySettings();
        tap("br");          // Start: the library loads
        settle(5000);
        if (view("sn") != null && view("sn").isShown()) {
            activity.onBackPressed();   // the try screen: back ends the tutorial
        }
        settle(3000);

        File png = new File(System.getProperty("screenshot", "target/start.png"));
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + root.getWidth() + "x" + root.getHeight() + " px), screenshot " + png);
        printTexts(root);
        screenshot(root, png);
    }

    /** Creates, starts, resumes and shows the activity that the intent names. */
    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Runs the main looper through the given time, and the services that the app starts meanwhile. */
    private void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
            }
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startService(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        for (Service running : services) {
            if (running.getClass() == type) {
                running.onStartCommand(intent, 0, services.size() + 1);
                return;
            }
        }
        services.add(Robolectric.buildService(type, intent).create().startCommand(0, services.size() + 1).get());
    }

    private View view(String id) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return res == 0 ? null : activity.findViewById(res);
    }

    /** Taps the view with this id if the screen shows it. */
    private void tap(String id) throws Exception {
        View view = view(id);
        if (view != null && view.isShown()) {
            view.performClick();
            settle(1000);
        }
    }

    /** The system's permission dialog, answered "allow" for each permission it asks about. */
    private void answerPermissions() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        shadowOf(app).grantPermissions(request.requestedPermissions);
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle(1000);
    }

    /** The system's "draw over other apps" screen: the user turns it on and comes back. */
    private void answerOverlaySettings() throws Exception {
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        if (opened == null || !Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(opened.intent.getAction())) {
            return;
        }
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        settle(1000);
    }

    /** Prints the text of each view that shows on the screen, in drawing order. */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("  " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
