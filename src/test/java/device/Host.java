package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;
import com.velsarix.musicplayer.mp3player.user.AdsManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Android's part under Robolectric, and the user's: opens the launcher's activity and the
 * activities and services that the app starts, runs the main looper, and taps, grants and goes
 * back as a user does.
 */
public final class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Service> services = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** For each activity opened, the request that started it for a result, or null. */
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    private final List<ServiceController<? extends Service>> serviceControllers = new ArrayList<>();
    /** The activity on top. */
    public Activity activity;
    /** The app's AsyncTasks run here, one after another, off the main thread. */
    private final ThreadPoolExecutor background = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /** The device over a folder of audio files, with no network. */
    public Host(File music) {
        Device.install(music);
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Frames come with the passing time, as on a device: an endless animation then doesn't run the clock on.
        ShadowChoreographer.setPaused(true);
        // Every device has an Android ID; Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3b9c2e8a417d60");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The device goes online, to the app's server on loopback (stubs/server). */
    public Host online() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Network.connect(app);
        return this;
    }

    /** What a first run leaves: the tutorial done, the permissions and drawing over other apps allowed. */
    public Host returning() {
        AppPreferences.setAnimationTutorialShown(app, true);
        shadowOf(app).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        return this;
    }

    /** Opens the launcher's activity and follows the activity it starts when it finishes. */
    public Activity launch() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && activity.isFinishing()) {
            open(next);
        }
        return activity;
    }

    /** Creates, starts, resumes and shows the activity that the intent names, then settles. */
    public Activity open(Intent intent) throws Exception {
        return open(intent, null);
    }

    private Activity open(Intent intent, ShadowActivity.IntentForResult request) throws Exception {
        if (!activities.isEmpty() && !activity.isFinishing()) {
            top().pause().stop();
        } else if (!activities.isEmpty()) {
            requests.remove(requests.size() - 1);
            activities.remove(activities.size() - 1).pause().stop().destroy();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        requests.add(request);
        activity = controller.get();
        settle(2000);
        return activity;
    }

    private ActivityController<? extends Activity> top() {
        return activities.get(activities.size() - 1);
    }

    /** Opens the activity that the top one started. */
    public Activity follow() throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return open(request != null ? request.intent : next, request);
    }

    /** The back key; when the top activity finishes, the one under it comes back with its result. */
    public void back() throws Exception {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                dialogs.get(i).onBackPressed();
                settle(1000);
                return;
            }
        }
        activity.onBackPressed();
        settle(1000);
    }

    /** A finished top activity goes, and the one under it comes back with its result. */
    private void returnFromFinished() throws Exception {
        if (activities.size() > 1 && activity.isFinishing()) {
            int code = shadowOf(activity).getResultCode();
            Intent data = shadowOf(activity).getResultIntent();
            ShadowActivity.IntentForResult request = requests.remove(requests.size() - 1);
            activities.remove(activities.size() - 1).pause().stop().destroy();
            activity = top().get();
            if (request != null) {
                shadowOf(activity).receiveResult(request.intent, code, data);
            }
            top().restart().start().resume();
        }
    }

    /**
     * Runs the main looper through the given time, and meanwhile the app's background tasks and
     * the services that the app asks for.
     */
    public void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!activities.isEmpty()) {
                activity = top().get();
                returnFromFinished();
            }
            frame();
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
            }
            while ((service = shadowOf(app).getNextStoppedService()) != null) {
                for (ServiceController<? extends Service> controller : new ArrayList<>(serviceControllers)) {
                    if (controller.get().getClass().getName().equals(service.getComponent().getClassName())) {
                        stop(controller);
                    }
                }
            }
            for (ServiceController<? extends Service> controller : new ArrayList<>(serviceControllers)) {
                if (shadowOf(controller.get()).isStoppedBySelf()) {
                    stop(controller);
                }
            }
            long end = System.currentTimeMillis() + 10000;
            while ((background.getActiveCount() > 0 || !background.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(2);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Canvas screen;

    /** The display draws the top activity's window, which also moves what scrolls as it draws (the drawer). */
    private void frame() throws Exception {
        View root = activity == null ? null : activity.getWindow().getDecorView();
        if (root == null || root.getWidth() == 0) {
            return;
        }
        if (screen == null || screen.getWidth() != root.getWidth() || screen.getHeight() != root.getHeight()) {
            screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        }
        // As the display's frame does: view animations run on its time.
        java.lang.reflect.Field info = View.class.getDeclaredField("mAttachInfo");
        info.setAccessible(true);
        Object attachInfo = info.get(root);
        if (attachInfo != null) {
            java.lang.reflect.Field time = attachInfo.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(attachInfo, android.os.SystemClock.uptimeMillis());
        }
        root.draw(screen);
    }

    private void startService(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        for (ServiceController<? extends Service> running : serviceControllers) {
            if (running.get().getClass() == type) {
                running.withIntent(intent).startCommand(0, services.size() + 1);
                return;
            }
        }
        ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
        serviceControllers.add(controller);
        services.add(controller.get());
        publishRunning();
        controller.startCommand(0, services.size());
    }

    /** A service that stopped, or that the app stopped, is destroyed. */
    private void stop(ServiceController<? extends Service> controller) {
        serviceControllers.remove(controller);
        publishRunning();
        controller.destroy();
    }

    /** What ActivityManager reports as running: the services this host runs. */
    private void publishRunning() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (ServiceController<? extends Service> controller : serviceControllers) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, controller.get().getClass());
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /**
     * The process ends: its activities and services are destroyed, and the event bus, which
     * outlives a test in Robolectric, starts empty for the next.
     */
    public void close() throws Exception {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).get().isDestroyed()) {
                activities.get(i).pause().stop().destroy();
            }
        }
        for (ServiceController<? extends Service> controller : new ArrayList<>(serviceControllers)) {
            stop(controller);
        }
        clear(EventBus.class, "defaultInstance");
        // The ads' settings from the server go with the process too.
        for (String field : new String[]{"instance", "exploitation", "publicKey", "removeAds"}) {
            clear(AdsManager.class, field);
        }
    }

    private static void clear(Class<?> type, String staticField) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The activity's view with this resource id name, or null. */
    public View view(String id) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return res == 0 ? null : activity.findViewById(res);
    }

    /** Taps the view with this id if the screen shows it. */
    public boolean tap(String id) throws Exception {
        View view = view(id);
        if (view == null || !view.isShown()) {
            return false;
        }
        view.performClick();
        settle(1000);
        return true;
    }

    /** The windows on the screen, bottom to top: the top activity's, then the dialogs and popups over it. */
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            boolean activityWindow = false;
            for (ActivityController<? extends Activity> controller : activities) {
                activityWindow |= controller.get().getWindow().getDecorView() == root;
            }
            if (!activityWindow && root.isShown()) {
                windows.add(root);
            }
        }
        return windows;
    }

    /** The texts that the screen shows, in drawing order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            collect(window, texts, null);
        }
        return texts;
    }

    /** Taps what shows this text, topmost window first: its view, or the nearest view around it that takes taps. */
    public void tapText(String text) throws Exception {
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(w), new ArrayList<String>(), found);
            for (View view : found) {
                if (((TextView) view).getText().toString().equals(text)) {
                    while (!view.isClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                    settle(1000);
                    return;
                }
            }
        }
        throw new AssertionError("the screen shows no " + text + ": " + texts());
    }

    /** Views that show on the screen: the texts of the text views, and the text views. */
    public static void collect(View view, List<String> texts, List<View> textViews) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
            if (textViews != null) {
                textViews.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, textViews);
            }
        }
    }

    /** The system's permission dialog, answered "allow" for each permission that it asks about. */
    public void allowPermissions() throws Exception {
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

    /** The system's "draw over other apps" screen, if the app opened it: the user turns it on and comes back. */
    public void allowOverlay() throws Exception {
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        if (opened == null || !Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(opened.intent.getAction())) {
            return;
        }
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        settle(1000);
    }

    /**
     * The first run's tutorial as a user goes through it: Continue, allow the permissions, allow
     * drawing over other apps, Start, and back on the screen that asks to try the swipe.
     */
    public void firstRun() throws Exception {
        tap("bt");
        if (tap("bs")) {
            allowPermissions();
        }
        if (tap("bq")) {
            allowOverlay();
        }
        tap("br");
        settle(5000);
        View tryScreen = view("sn");
        if (tryScreen != null && tryScreen.isShown()) {
            activity.onBackPressed();
        }
        settle(3000);
    }
}
