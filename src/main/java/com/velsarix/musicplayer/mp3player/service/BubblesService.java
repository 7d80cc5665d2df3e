/*
 * Shows a floating bubble as an overlay window, but only once the app may draw over other apps;
 * without that permission it may open the system overlay settings screen instead and shows
 * nothing. onCreate registers the service with the default EventBus, and getEvenBus then animates
 * the bubble according to the command string of each EventBusEntity posted. The bubble is added
 * through a post to the main looper, and onDestroy removes it and unregisters from the bus. The
 * add and remove paths share one lazily cached WindowManager.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.LocaleHelper;
import com.velsarix.musicplayer.mp3player.view.bubble.BubbleBaseLayout;
import com.velsarix.musicplayer.mp3player.view.bubble.BubbleLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class BubblesService extends Service {
    /**
     * Stays null when onCreate skips initBubble for lack of overlay permission; onDestroy and
     * getEvenBus use it as it is.
     */
    private BubbleLayout bubbleLayout;
    private WindowManager windowManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds wrap-content, transparent window params anchored at the top-start corner, so x and y
     * are offsets from that corner. The window type given to the constructor is replaced right
     * after, by the overlay type on Android O and later or by TYPE_SYSTEM_ERROR before it.
     */
    private WindowManager.LayoutParams createBubbleParams(int x, int y) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 2002, 8, PixelFormat.TRANSPARENT);
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = x;
        layoutParams.y = y;
        return layoutParams;
    }

    private void initBubble() {
        // Inflated with a null parent, so no container supplies layout params; the image inside is
        // then forced to 100 by 100 pixels.
        bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.aj, null);
        ImageView imageView = bubbleLayout.findViewById(R.id.id);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(100, 100);
        imageView.setLayoutParams(layoutParams);

        // Placed 20 pixels from the start edge and 100 from the top. Because onCreate runs on the
        // main thread, the posted add runs only after stick-to-wall and the click listener below
        // are set.
        addBubble(bubbleLayout, 20, 100);
        bubbleLayout.setShouldStickToWall(true);
        bubbleLayout.setOnBubbleClickListener(new SwipeBubbleListener(this));
    }

    private void removeBubbleView(BubbleLayout view) {
        getWindowManager().removeView(view);
    }

    private void addBubble(BubbleLayout view, int x, int y) {
        WindowManager.LayoutParams createBubbleParams = createBubbleParams(x, y);
        view.setWindowManager(getWindowManager());
        view.setViewParams(createBubbleParams);
        addViewToWindow(view);
    }

    private void addViewToWindow(BubbleBaseLayout bubble) {
        // Window changes are posted to the main thread
        new Handler(Looper.getMainLooper()).post(new AddBubbleTask(this, bubble));
    }

    /**
     * Fetches the window service on first use and reuses it, so the view added in addBubble and
     * the one removed in removeBubbleView go through the same manager.
     */
    final WindowManager getWindowManager() {
        if (this.windowManager == null) {
            this.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        return this.windowManager;
    }

    private void dismissBubble(BubbleLayout view) {
        removeBubbleView(view);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applyCurrentLanguage(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Checking isRegistered first avoids the EventBusException that a double register throws;
        // any such exception is only logged, so the bubble setup below still runs.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException ignored) {
            ignored.printStackTrace();
        }
        // On M and later the bubble is never created here without draw-over-apps permission, and
        // the settings screen for this package opens only when
        // AppPreferences.isAnimationTutorialShown returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            try {
                if (AppPreferences.isAnimationTutorialShown(this)) {
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // service context rather than from an activity.
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } else {
            initBubble();
        }
    }


    @Override
    public void onDestroy() {
        try {
            // Errors from the removal, such as when no bubble was ever added, are caught so that
            // unregistering from EventBus below still runs.
            dismissBubble(bubbleLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException ignored) {
            ignored.printStackTrace();
        }
        super.onDestroy();
    }


    private static final String SHOW_SWIPE_LISTENER = "com.velsarix.musicplayer.mp3player.on_open_swipe";
    private static final String CLOSE_SWIPE_LISTENER = "com.velsarix.musicplayer.mp3player.on_click_close_swipe";


    /**
     * With no thread mode given, EventBus delivers on the posting thread. SHOW_SWIPE_LISTENER
     * passes the bubble to ViewAnimator.fadeOutInvisible and CLOSE_SWIPE_LISTENER to
     * ViewAnimator.fadeIn, both over 300 ms; other commands are ignored.
     */
    @Subscribe
    public void getEvenBus(EventBusEntity entity) {
        switch (entity.getCommand()) {
            case SHOW_SWIPE_LISTENER:
                ViewAnimator.fadeOutInvisible(bubbleLayout, 300L);
                break;
            case CLOSE_SWIPE_LISTENER:
                ViewAnimator.fadeIn(bubbleLayout, 300L);
                break;
            default:
                break;
        }
    }

    /**
     * Returning START_STICKY makes the system recreate the service after killing it, then calls
     * this with a null intent when no start is pending.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        return START_STICKY;
    }
}
