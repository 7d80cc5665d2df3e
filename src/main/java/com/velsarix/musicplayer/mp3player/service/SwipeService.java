/*
 * Runs a background service that puts six edge views on screen, sizes them from the stored
 * swipe-area progress, and shows a subset chosen by the stored swipe area and display type. Slides
 * on those views drive the swipe layout's panel and angle layout. Taps in the angle view are
 * dispatched by their integer tag to playback controls, repeat and shuffle preferences, EventBus
 * navigation commands, and delayed launches of other screens. The static instance is set only in
 * onStartCommand and cleared in onDestroy, so getInstance returns null outside that span. When
 * swipe is still enabled and permissions are held, onDestroy schedules the service to start again.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.DeviceInfo;
import com.velsarix.musicplayer.mp3player.mediastore.LocaleHelper;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.animation.BlurEffectManager;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;
import com.velsarix.musicplayer.mp3player.receiver.SystemDialogReceiverManager;
import com.velsarix.musicplayer.mp3player.view.swipe.ViewClickListener;
import com.velsarix.musicplayer.mp3player.view.swipe.SwipeLayout;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.helper.SwipeSettings;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.EdgeSlideListener;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.SlideEdgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * Overlay service that owns six edge views and the swipe panel, and turns edge slides and panel
 * clicks into playback, navigation and settings actions. The edge views report to this class
 * through EdgeSlideListener, and the panel's angle view reports through ViewClickListener.
 */
public class SwipeService extends Service implements EdgeSlideListener, ViewClickListener {
    /**
     * Inflated in onCreate and set to null in onDestroy; the listener callbacks use it without a
     * null check, so they rely on being called between those two points.
     */
    SwipeLayout swipeLayout;
    /**
     * Pixel sizes read from dimension resources in onCreate; scaleBubbles turns each one into base
     * * (1 + factor).
     */
    private int bubbleHeight;
    /**
     * Obtained at the end of onCreate; the volume tap in onViewClicked reads stream 3 from it to
     * build a percentage.
     */
    private AudioManager audioManager;
    /**
     * All six edge views are created in onCreate with this service as their slide listener. Which
     * ones are visible depends on applyBubbleGroup, the display type, and orientation.
     */
    private SlideEdgeView bubbleBottom;
    private SlideEdgeView bubbleCorner;
    private SlideEdgeView bubbleLeft;
    private SlideEdgeView bubbleMiddle;
    private SlideEdgeView bubbleRight;
    private SlideEdgeView bubbleTop;
    private int largeBubbleSize;
    /**
     * Registered in onCreate for Wi-Fi, ringer and Bluetooth state broadcasts, and unregistered in
     * onDestroy.
     */
    private NetworkStateReceiver swipeReceiver = new NetworkStateReceiver(this);
    private int smallBubbleSize;
    /**
     * Created and registered in onCreate, and unregistered in onDestroy.
     */
    private SystemDialogReceiverManager stateMonitor;
    /**
     * Set in onStartCommand rather than onCreate, and cleared in onDestroy.
     */
    private static SwipeService instance;

    /**
     * Returns null before the first onStartCommand and after onDestroy, which is why
     * SwipeBubbleListener checks the result before using it.
     */
    public static SwipeService getInstance() {
        return instance;
    }

    /**
     * Shows one group of edge views for a swipe-area value: 0 shows all six, 1 shows top, middle
     * and bottom, and 2 shows left, right and corner. Any other value shows nothing. No view is
     * hidden here, so views from an earlier call stay visible.
     */
    private void applyBubbleGroup(int i) {
        SlideEdgeView slideEdgeView;
        if (i == 0) {
            bubbleTop.showOverlay();
            bubbleMiddle.showOverlay();
            bubbleBottom.showOverlay();
            bubbleLeft.showOverlay();
            bubbleRight.showOverlay();
            slideEdgeView = bubbleCorner;
        } else if (i == 1) {
            bubbleTop.showOverlay();
            bubbleMiddle.showOverlay();
            slideEdgeView = bubbleBottom;
        } else if (i != 2) {
            return;
        } else {
            bubbleLeft.showOverlay();
            bubbleRight.showOverlay();
            slideEdgeView = bubbleCorner;
        }
        slideEdgeView.showOverlay();
    }

    // Resizes the edge views by the swipe area factor.
    private void scaleBubbles(float f) {
        // Every scaled size is base + base * f, cast to int. For example, with f = 0.5 and a large
        // size of 40 px: (int)(40 + 20) = 60. The first argument is 1 for the top, middle and
        // bottom views and 2 for the left, right and corner views. Bottom and corner cast first
        // and then multiply, giving 120 and 240 for that example.
        bubbleTop.setPositionAndBounds(1, 0, 0, (int) (((float) this.largeBubbleSize) + (((float) this.largeBubbleSize) * f)), (int) (f * ((float) this.bubbleHeight) + ((float) this.bubbleHeight)));
        bubbleTop.updateOverlay();
        bubbleMiddle.setPositionAndBounds(1, 0, 0, (int) (((float) this.smallBubbleSize) + (((float) this.smallBubbleSize) * f)), (int) (((float) this.largeBubbleSize) + (((float) this.largeBubbleSize) * f)));
        bubbleMiddle.updateOverlay();
        bubbleBottom.setPositionAndBounds(1, 0, 0, (int) (((float) this.largeBubbleSize) + (((float) this.largeBubbleSize) * f)) * 2, (int) (((float) this.largeBubbleSize) + (((float) this.largeBubbleSize) * f)) * 4);
        bubbleBottom.updateOverlay();
        bubbleLeft.setPositionAndBounds(2, 0, 0, (int) (((float) this.largeBubbleSize) + (((float) this.largeBubbleSize) * f)), (int) (f * ((float) this.bubbleHeight) + ((float) this.bubbleHeight)));
        bubbleLeft.updateOverlay();
        bubbleRight.setPositionAndBounds(2, 0, 0, (int) (((float) this.smallBubbleSize) + (((float) this.smallBubbleSize) * f)), (int) (((float) this.largeBubbleSize) + (((float) this.largeBubbleSize) * f)));
        bubbleRight.updateOverlay();
        bubbleCorner.setPositionAndBounds(2, 0, 0, (int) (((float) this.largeBubbleSize) + (((float) this.largeBubbleSize) * f)) * 2, (int) (((float) this.largeBubbleSize) + (((float) this.largeBubbleSize) * f)) * 4);
        bubbleCorner.updateOverlay();
    }

    /**
     * Applies one color to all six views. Callers pass transparent for display type 0 and the b0
     * color for type 1.
     */
    private void setBubbleColor(int i) {
        bubbleTop.setColor(i);
        bubbleMiddle.setColor(i);
        bubbleBottom.setColor(i);
        bubbleLeft.setColor(i);
        bubbleRight.setColor(i);
        bubbleCorner.setColor(i);
    }

    /**
     * Keeps only the left and right views visible and hides the other four. This overrides
     * whatever group applyBubbleGroup showed in onCreate.
     */
    private void setBubblesActive() {
        bubbleTop.hideOverlay();
        bubbleMiddle.hideOverlay();
        bubbleBottom.hideOverlay();
        bubbleLeft.showOverlay();
        bubbleRight.showOverlay();
        bubbleCorner.hideOverlay();
    }

    /**
     * Hides every edge view. Used when BubblesService takes over, in landscape, and during
     * onDestroy.
     */
    private void setBubblesInactive() {
        bubbleTop.hideOverlay();
        bubbleMiddle.hideOverlay();
        bubbleBottom.hideOverlay();
        bubbleLeft.hideOverlay();
        bubbleRight.hideOverlay();
        bubbleCorner.hideOverlay();
    }

    /**
     * Maps the stored display type: 0 shows the left and right views in transparent color, 1 shows
     * them in color b0, and any other value hides all views and starts BubblesService. Unlike the
     * EventBus handler, it does not stop BubblesService for types 0 and 1.
     */
    private void applyBubbleSetting() {
        int selectedShowType = AppPreferences.getSelectedShowType(this);
        if (selectedShowType == 0) {
            setBubblesActive();
            setBubbleColor(getResources().getColor(android.R.color.transparent));
        } else if (selectedShowType != 1) {
            setBubblesInactive();
            startService(new Intent(this, BubblesService.class));
        } else {
            setBubblesActive();
            setBubbleColor(getResources().getColor(R.color.b0));
        }
    }

    @Override
    public void onSlideProgress(float f) {
        if (swipeLayout.canSwipe() && swipeLayout.isSwitchEnabled()) {
            swipeLayout.getAngleLayout().setAngleLayoutScale(f);
            swipeLayout.setSwipeBackgroundViewAlpha(f);
        }
    }

    @Override
    public void onViewClicked(View view) {
        // Read once up front. It is null when the playback service has no instance, so each case
        // that uses it checks for null first.
        PlayMusicLocalService instance = PlayMusicLocalService.getInstance();
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            switch ((Integer) tag) {
                case 0:
                case 18:
                    // Cycles the stored repeat mode 0 → 1 → 2 → 0 and logs the mode entered. A
                    // stored value outside 0–2 is left unchanged and nothing is logged.
                    if (AppPreferences.getRepeatMode(this) == 0) {
                        AppPreferences.setRepeatMode(this, 1);
                        AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Swipe Screen", "Swipe Screen", "Click Repeat Button", "enable repeat one");
                    } else if (AppPreferences.getRepeatMode(this) == 1) {
                        AppPreferences.setRepeatMode(this, 2);
                        AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Swipe Screen", "Swipe Screen", "Click Repeat Button", "enable repeat all");
                    } else if (AppPreferences.getRepeatMode(this) == 2) {
                        AppPreferences.setRepeatMode(this, 0);
                        AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Swipe Screen", "Swipe Screen", "Click Repeat Button", "disable repeat");
                    }
                    return;
                case 1:
                case 19:
                    // fadeInVolume runs only when the playback service exists and has a current
                    // index other than -1. The analytics event is sent either way.
                    if (instance != null && instance.getCurrentIndex() != -1) {
                        instance.fadeInVolume();
                    }
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Next Button");
                    return;
                case 2:
                case 20:
                    if (instance != null) {
                        // With a current song, this toggles play and pause. The play counter is
                        // bumped only on the paused-to-playing path.
                        if (instance.getCurrentIndex() != -1) {
                            if (instance.isPlaying()) {
                                AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Swipe Screen", "Swipe Screen", "Click Play Button", "pause song");
                            } else {
                                AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Swipe Screen", "Swipe Screen", "Click Play Button", "play song");
                                // The counter is stored as a string: empty means no plays yet and
                                // becomes "1"; otherwise it is parsed and incremented, so "4"
                                // becomes "5". The new value is then logged.
                                String totalPlaySongInSwipe = SwipePrefs.getString(this, "total_play_song_in_swipe");
                                if (totalPlaySongInSwipe.equals("")) {
                                    SwipePrefs.setString(this, "total_play_song_in_swipe", "1");
                                } else {
                                    SwipePrefs.setString(this, "total_play_song_in_swipe", "" + (Integer.parseInt(totalPlaySongInSwipe) + 1));
                                }
                                Analytics.getInstance(this).logEvent("total_play_song_in_swipe", SwipePrefs.getString(this, "total_play_song_in_swipe"));
                            }
                            instance.togglePlayPause();
                            return;
                        }
                        // With no current song and nothing playing, a fresh playlist is built and
                        // started. If the service is already playing, the tap does nothing.
                        if (!instance.isPlaying()) {
                            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Swipe Screen", "Swipe Screen", "Click Play Button", "play song");
                            String totalPlaySongInSwipe = SwipePrefs.getString(this, "total_play_song_in_swipe");
                            if (totalPlaySongInSwipe.equals("")) {
                                SwipePrefs.setString(this, "total_play_song_in_swipe", "1");
                            } else {
                                SwipePrefs.setString(this, "total_play_song_in_swipe", "" + (Integer.parseInt(totalPlaySongInSwipe) + 1));
                            }
                            Analytics.getInstance(this).logEvent("total_play_song_in_swipe", SwipePrefs.getString(this, "total_play_song_in_swipe"));
                            // The playlist is cleared before it is refilled by filter type: 0 by
                            // play count, 1 by last play, 2 by date added, 3 by title. Any other
                            // filter leaves it empty, which leads to the toast below.
                            instance.getPlaylist().clear();
                            switch (AppPreferences.getAllSongsFilterType(this)) {
                                case 0:
                                    instance.getPlaylist().addAll(AppPreferences.getAllSongsByPlayCount(this));
                                    break;
                                case 1:
                                    instance.getPlaylist().addAll(AppPreferences.getAllSongsByLastPlay(this));
                                    break;
                                case 2:
                                    instance.getPlaylist().addAll(MediaStoreHelper.getSongsByDateAdded(this));
                                    break;
                                case 3:
                                    instance.getPlaylist().addAll(MediaStoreHelper.getSongsByTitle(this));
                                    break;
                                default:
                                    break;
                            }
                            // An empty result shows the ef toast and returns before the index is
                            // set or playback starts.
                            if (instance.getPlaylist().size() == 0) {
                                ToastUtils.showShortToast(this, getString(R.string.ef));
                                return;
                            }
                            // Entry 0 is played before shuffling, so the first song comes from the
                            // unshuffled order. Listeners are then told the current playlist
                            // changed.
                            instance.setCurrentIndex(0);
                            instance.playSong(((SongEntity) instance.getPlaylist().get(0)).getSongpath());
                            if (AppPreferences.isShuffleEnabled(this)) {
                                instance.shufflePlaylist();
                            }
                            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));
                            return;
                        }
                    }
                    return;
                case 3:
                case 21:
                    // Works like the next button: fadeOutVolume runs only when there is a current
                    // song index, and the event is logged regardless.
                    if (instance != null && instance.getCurrentIndex() != -1) {
                        instance.fadeOutVolume();
                    }
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Prev Button");
                    return;
                case 4:
                case 22:
                    // Toggles the stored shuffle flag. Turning it on also reshuffles the current
                    // playlist when the playback service exists; turning it off leaves the
                    // playlist order as it is.
                    if (!AppPreferences.isShuffleEnabled(this)) {
                        AppPreferences.setShuffleEnabled(this, true);
                        if (instance != null) {
                            instance.shufflePlaylist();
                        }
                        AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Swipe Screen", "Swipe Screen", "Click Shuffle Button", "enalbe shuffle");
                        return;
                    }
                    AppPreferences.setShuffleEnabled(this, false);
                    AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Swipe Screen", "Swipe Screen", "Click Shuffle Button", "disable shuffle");
                    return;
                case 5:
                    // Tags 5–8 only post a scroll command on EventBus for subscribers and log the
                    // tap. The panel is left open.
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_scroll_genres_swipe"));
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click All Song Button");
                    return;
                case 6:
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_scroll_album_swipe"));
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Album Button");
                    return;
                case 7:
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_scroll_artist_swipe"));
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Artist Button");
                    return;
                case 8:
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_scroll_playlist_swipe"));
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Playlist Button");
                    return;
                case 9:
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Share Button");
                    // Tags 9, 10 and 12–15 dismiss the angle layout first, then run their task 500
                    // ms later on a Handler, so the action follows the dismissal instead of
                    // running at once.
                    swipeLayout.getAngleLayout().dismissAngle();
                    new Handler().postDelayed(new SwipeInitTask(this), 500);
                    return;
                case 10:
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Open Settings Button");
                    swipeLayout.getAngleLayout().dismissAngle();
                    new Handler().postDelayed(new OpenSettingTask(this), 500);
                    return;
                case 11:
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Volume Button");
                    // Converts stream 3's volume into a whole percentage for the arc. For example,
                    // 7 of 15 gives (int)(100 * 0.4667) = 46. Unlike tags 9–15, this tap keeps the
                    // panel open.
                    swipeLayout.showVolumeArc((int) (((float) 100) * ((((float) audioManager.getStreamVolume(3)) * 1.0f) / (((float) audioManager.getStreamMaxVolume(3)) * 1.0f))));
                    return;
                case 12:
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Mobile Data Button");
                    swipeLayout.getAngleLayout().dismissAngle();
                    new Handler().postDelayed(new MobileDataRunnable(this), 500);
                    return;
                case 13:
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Air Plane Button");
                    swipeLayout.getAngleLayout().dismissAngle();
                    new Handler().postDelayed(new AirplaneModeRunnable(this), 500);
                    return;
                case 14:
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Open Store Button");
                    swipeLayout.getAngleLayout().dismissAngle();
                    new Handler().postDelayed(new OpenStoreTask(this), 500);
                    return;
                case 15:
                    AnalyticsTracker.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Open App Button");
                    swipeLayout.getAngleLayout().dismissAngle();
                    new Handler().postDelayed(new OpenSplashTask(this), 500);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onEdgeSlideSettled(View view, boolean z) {
        if (swipeLayout.isSwitchEnabled()) {
            int state = ((SlideEdgeView) view).getState();
            if (state == 1) {
                swipeLayout.onPanelShown();
            } else if (state == 2) {
                swipeLayout.onPanelHidden();
            }
            if (z) {
                swipeLayout.getAngleLayout().showAngleLayout();
            } else {
                swipeLayout.getAngleLayout().hideAngleLayout();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.applyCurrentLanguage(context));
    }

    public SwipeLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public void onSwipeRight() {
        swipeLayout.onPanelShown();
    }

    @Override
    public void onSwipeLeft() {
        swipeLayout.onPanelHidden();
    }

    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        String command = eventBusEntity.getCommand();
        switch (command) {
            case "com.velsarix.musicplayer.mp3player.on_open_swipe_from_notify":
                if (swipeLayout.isSwitchEnabled() && DeviceInfo.canOpenSwipe(this)) {
                    swipeLayout.closeSwipe();
                }
                break;
            // Uses the same mapping as applyBubbleSetting, but also stops BubblesService for types
            // 0 and 1. Other types start BubblesService and break before reaching stopService.
            case "com.velsarix.musicplayer.mp3player.on_changed_swipe_show_type": {
                Intent intent;
                int selectedShowType = AppPreferences.getSelectedShowType(this);
                if (selectedShowType == 0) {
                    setBubblesActive();
                    setBubbleColor(getResources().getColor(android.R.color.transparent));
                    intent = new Intent(this, BubblesService.class);
                } else if (selectedShowType != 1) {
                    setBubblesInactive();
                    startService(new Intent(this, BubblesService.class));
                    break;
                } else {
                    setBubblesActive();
                    setBubbleColor(getResources().getColor(R.color.b0));
                    intent = new Intent(this, BubblesService.class);
                }
                stopService(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int selectedShowType = AppPreferences.getSelectedShowType(this);
        if (configuration.orientation == 2) {
            setBubblesInactive();
            Intent intent = new Intent(this, BubblesService.class);
            stopService(intent);
        } else if (configuration.orientation == 1) {
            if (selectedShowType != 0 && selectedShowType != 1) {
                setBubblesInactive();
                startService(new Intent(this, BubblesService.class));
                return;
            }
            setBubblesActive();
        }
    }

    @Override
    public void onCreate() {
        // Registration happens before super.onCreate. The isRegistered check avoids registering
        // twice, and a failed registration is only logged, so onCreate continues without event
        // delivery.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        Log.e("SwipeService", "onCreate: swipe service");
        super.onCreate();
        this.smallBubbleSize = getResources().getDimensionPixelSize(R.dimen.ik);
        this.bubbleHeight = getResources().getDimensionPixelSize(R.dimen.ox);
        this.largeBubbleSize = getResources().getDimensionPixelSize(R.dimen.p7);
        // Progress defaults to 5 and is divided by 10 below. The default factor of 0.5 therefore
        // makes each edge view 1.5 times its base size.
        int i = SwipeSettings.getInstance(this).getInt("swipe_area_progress", 5);
        bubbleTop = new SlideEdgeView(getBaseContext());
        bubbleTop.setOnEdgeSlidingListener(this);
        bubbleMiddle = new SlideEdgeView(getBaseContext());
        bubbleMiddle.setOnEdgeSlidingListener(this);
        bubbleBottom = new SlideEdgeView(getBaseContext());
        bubbleBottom.setOnEdgeSlidingListener(this);
        bubbleLeft = new SlideEdgeView(getBaseContext());
        bubbleLeft.setOnEdgeSlidingListener(this);
        bubbleRight = new SlideEdgeView(getBaseContext());
        bubbleRight.setOnEdgeSlidingListener(this);
        bubbleCorner = new SlideEdgeView(getBaseContext());
        bubbleCorner.setOnEdgeSlidingListener(this);
        float f = ((float) i) / 10.0f;
        scaleBubbles(f);
        // Below API 23 drawing over other apps needs no runtime grant, so the swipe-area group is
        // shown directly. From API 23 it is shown only if that permission is already granted.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) {
            applyBubbleGroup(SwipeSettings.getInstance(this).getInt("swipe_area"));
        } else {
            try {
                // Without the permission, the grant screen opens only after the animation tutorial
                // has been shown. The swipe-area group is skipped in this run, and a failure to
                // open the screen is only logged.
                if (AppPreferences.isAnimationTutorialShown(this)) {
                    startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Inflated with no parent view. Taps in its angle view are routed to onViewClicked.
        swipeLayout = (SwipeLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.e8, null);
        swipeLayout.getAngleLayout().getAngleView().setOnAngleClickListener(this);
        // Runs after applyBubbleGroup and overrides it: types 0 and 1 end with only the left and
        // right views visible, and other types hide all six.
        applyBubbleSetting();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.media.RINGER_MODE_CHANGED");
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(this.swipeReceiver, intentFilter);
        stateMonitor = new SystemDialogReceiverManager(this);
        stateMonitor.createReceiver();
        stateMonitor.register();
        audioManager = (AudioManager) getSystemService("audio");
    }

    @Override
    public void onDestroy() {
        Log.e("SwipeService", "onDestroy: ");
        AnalyticsTracker.getInstance(this).sendEvent(this, "Service", "Swipe Service", "Service Die");
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        // Clearing this makes getInstance return null, which SwipeBubbleListener checks before
        // reaching the layout that is nulled two lines below.
        instance = null;
        swipeLayout.cleanUp();
        swipeLayout = null;
        stateMonitor.unregister();
        setBubblesInactive();
        // The theme reset is wrapped so that a failure there is only logged and the receiver and
        // blur cleanup still run.
        try {
            ThemeManager.getInstance(this).notifyThemeReset();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        unregisterReceiver(this.swipeReceiver);
        BlurEffectManager.getInstance().reset();
        // A restart is scheduled only while swipe is enabled and all permissions are held. On API
        // 26+ an alarm fires a service PendingIntent with request code 1 at elapsedRealtime + 200
        // ms; older versions send the restart broadcast instead.
        if (AppPreferences.isSwipeEnabled(this) && PermissionHelper.hasAllPermissions(this)) {
            Log.e("SwipeService", "onDestroy: ");
            if (Build.VERSION.SDK_INT >= 26) {
                Intent intent = new Intent(getApplicationContext(), getClass());
                intent.setPackage(getPackageName());
                ((AlarmManager) getApplicationContext().getSystemService("alarm")).set(3, SystemClock.elapsedRealtime() + 200, PendingIntent.getService(getApplicationContext(), 1, intent, 1073741824));
                AnalyticsTracker.getInstance(this).sendEvent(this, "Service", "Swipe Service", "Restart Service API 26");
            } else {
                sendBroadcast(new Intent("com.velsarix.musicplayer.mp3player.ACTION_RESTART_SERVICE"));
                Log.e("SwipeService", "onDestroy: send receiver");
            }
            Log.e("SwipeService", "onDestroy: restart swipe");
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        instance = this;
        if (intent != null) {
            new Handler().postDelayed(new AutoShowSwipeTask(this, intent), 500);
        }
        // START_NOT_STICKY
        return 2;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        Log.e("SwipeService", "onTaskRemoved: ");
        stopSelf();
    }
}
