/*
 * Hosts the full-screen swipe overlay: an AngleLayout, a draggable music filter panel above a
 * now-playing area, a quick-theme sliding panel, themed animated backgrounds and two volume arcs.
 * After inflation it wires the child views, builds two translationY animators for the filter
 * panel, and registers with EventBus and the ThemeManager; cleanUp undoes the EventBus
 * registration and the subview setup. AngleLayout calls back through the SwipePanelCallback
 * methods: collapsePanel brings the overlay up, launching TempSwipeActivity and playing entry
 * effects, while prepareExpand plays exit effects and expandPanel hides the view through the
 * OverlayWindow helper. In between, touches, key events and EventBus commands move the filter
 * between its collapsed, expanded and closed positions, sharing the flags isSwipeEnabled,
 * filterMode and isFilterExpanded.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.activity.TempSwipeActivity;
import com.velsarix.musicplayer.mp3player.animation.BlurEffectManager;
import com.velsarix.musicplayer.mp3player.animation.FadeUtil;
import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.rating.EffectImageView;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.common.SongCategory;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.user.ThemeListener;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.ResourceHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.view.customview.MusicFilterPartial;
import com.velsarix.musicplayer.mp3player.view.customview.SeekArc;
import com.velsarix.musicplayer.mp3player.view.customview.SeekArcChangeListener;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.helper.OverlayWindow;
import com.velsarix.musicplayer.mp3player.view.viewgroup.QuickThemeView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.SwipeMusicFilterView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.SwipeNowplayingView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.elvodex.swipeconflict.view.FloatingActionsMenu;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the touch listener for three of its own child views and as a theme listener, and passes
 * itself to AngleLayout through setOnOffListener once inflation has finished.
 */
public class SwipeLayout extends RelativeLayout implements View.OnTouchListener, ThemeListener, SwipePanelCallback {
    // ===========================================================
    // Fields
    // ===========================================================
    boolean opened = false;
    /**
     * Kept from the constructor and used for preferences, analytics, system services and resource
     * lookups; applyThemeBackground checks it for null.
     */
    Context context;

    //drag to resize music
    private int screenHeight;
    /**
     * Last height computed while dragging the filter toggle: the filter's measured height plus the
     * finger travel since ACTION_DOWN.
     */
    float filterHeight;
    /**
     * Screen height minus 90% of screen width and 5% of screen height. For a 1080x1920 screen:
     * 1920 - (972 + 96) = 852 px. It is also the distance the close animator moves slideView
     * upward.
     */
    int collapsedHeight;
    /**
     * Screen height minus the R.dimen.lk size; with a 120 px dimension on a 1920 px screen this
     * gives 1800.
     */
    int expandedHeight;
    /**
     * Set before each empty message sent to messageHandler; the messages are identical, so this
     * flag is the only thing that tells an expand request from a collapse request.
     */
    boolean isFilterExpanded;

    /**
     * Raw Y of the previous move event. A move of 20 px or more upward since then selects the
     * collapse zone.
     */
    private float lastRawY;
    /**
     * A release within 100 ms of this time counts as a tap rather than a drag.
     */
    private long touchDownTime;
    /**
     * Zone chosen during ACTION_MOVE and acted on at ACTION_UP: 1 expands the filter, 2 collapses
     * it, 3 closes the panel upward.
     */
    private int dragZone;

    /**
     * True from collapsePanel until expandPanel. The online-swipe commands in getEventBus act only
     * while it is true.
     */
    private boolean isOpening = false;
    /**
     * Divisor that turns drag distance past collapsedHeight into overlay alpha. With the sample
     * heights, 1800 - 852 = 948.
     */
    int filterRange;
    private OverlayWindow dragHelper;
    boolean hiding = false;
    /**
     * Both animate slideView's translationY. Most callers reset their end values and duration
     * before starting them, because collapsePanel leaves closeAnimator at duration 0.
     */
    ObjectAnimator openAnimator, closeAnimator;
    /**
     * False when the overlay opened with the filter fully shown, true when it opened closed with
     * the now-playing area popped in.
     */
    boolean pendingState = false;
    RelativeLayout backgroundLayout;
    RelativeLayout backgroundContainer;
    RelativeLayout slideView;
    RelativeLayout effectViewStart;
    RelativeLayout effectViewEnd;
    private ImageView swipeBackgroundImage;

    RelativeLayout nowPlayingHolder;
    private SwipeNowplayingView nowPlayingView;

    private RelativeLayout themeOverlay;
    AudioManager audioManager;
    SeekArc leftSeekArc;
    SeekArc rightSeekArc;

    RelativeLayout outsideArea;
    RelativeLayout filterOverlay;
    MusicFilterPartial musicFilter;
    ImageButton filterToggleButton;
    SlidingUpPanelLayout slidingPanel;
    AngleLayout angleLayout;

    private QuickThemeView quickThemeView;
    private SwipeMusicFilterView musicFilterView;

    /**
     * Chooses between the two touch modes in onTouch and between toggling and opening the filter
     * for the home and genres commands. A drag above collapsedHeight clears it when a song index
     * exists.
     */
    boolean isSwipeEnabled;
    FloatingActionsMenu floatingMenu;

    /**
     * Only 0 and 1 are tested here. toggleFilter expands when it is 0 and collapses otherwise. It
     * also picks expandedHeight over collapsedHeight as the close distance.
     */
    int filterMode = 0;
    /**
     * Started when a volume key is released or an arc first fades in, and cancelled while a key is
     * held or the overlay closes, so an arc stays up while the user holds a volume key.
     */
    CountDownTimer volumeHideTimer = new AngleAutoTimer(this, 3000, 1000);
    boolean isCollapsed;
    // ===========================================================
    // Constructors
    // ===========================================================
    public SwipeLayout(Context context) {
        // Delegates to the three-argument constructor, so every instance registers as a theme
        // listener.
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registration happens at construction and is undone only by onThemeReset.
        ThemeManager.getInstance(context).addListener(this);
        this.context = context;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    public void onSlideProgress(float slideProgress) {
        // Slide progress from the quick-theme panel becomes the background alpha.
        setSwipeBackgroundViewAlpha(slideProgress);
    }

    @Override
    public void onThemeChanged() {

        applyThemeBackground();
    }

    /**
     * One listener instance is shared by both volume arcs.
     */
    private SeekArcChangeListener seekArcListener = new VolumeSeekListener(this);

    private Handler messageHandler = new SwipeMessageHandler(this);

    /**
     * The angle view is closed first, and the task runs 500 ms later with the given key and
     * category so the close can play out before now-playing opens.
     */
    private void openNowPlaying(String key, SongCategory playlistType) {
        getAngleLayout().closeAngle();
        new Handler().postDelayed(new OpenNowPlayingTask(this, key, playlistType), 500);
    }


    // ===========================================================
    // Methods
    // ===========================================================

    private void toggleFilter() {
        // Both branches send the same empty message to messageHandler; only the isFilterExpanded
        // value set beforehand differs.
        if (filterMode == 0) {
            isFilterExpanded = true;
            Message m = Message.obtain();
            m.setTarget(messageHandler);
            m.sendToTarget();
            AnalyticsTracker.getInstance(context).logEventWithValue(context, "Swipe Screen", "Swipe Screen", "Expand Filter", "Click Button Below Filter");
        } else {
            isFilterExpanded = false;
            Message m = Message.obtain();
            m.setTarget(messageHandler);
            m.sendToTarget();
            AnalyticsTracker.getInstance(context).logEventWithValue(context, "Swipe Screen", "Swipe Screen", "Collapse Filter", "Click Button Below Filter");
        }


    }

    private void applyThemeBackground() {
        // Guards against a null context, since this also runs from theme callbacks.
        if (context != null) {
            BaseThemePropertyEntity baseTheme = ThemeManager.getInstance(context).getCurrentTheme();
            String background = baseTheme.getBackgroundNameEffect();
            // For this fixed theme id the effect view is switched off and removed, and a plain
            // drawable looked up by the theme's background name is used instead. Theme types other
            // than 1 and 2 leave the background unchanged.
            if (baseTheme.getIdTheme().equals("00_0001")) {
                if (backgroundLayout.getChildAt(0) != null)
                    ((EffectImageView) backgroundLayout.getChildAt(0)).setEnableEffect(false);
                backgroundLayout.removeAllViews();
                backgroundLayout.setBackgroundResource(ResourceHelper.getDrawableResId(context, background));
            } else if (baseTheme.getThemeType() == 1) {
                // The type-specific loaders run on the shared thread pool, so consecutive theme
                // changes can load in parallel.
                EffectTheme1LoadTask effectTheme1LoadTask = new EffectTheme1LoadTask(this, baseTheme, background);
                effectTheme1LoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (baseTheme.getThemeType() == 2) {
                EffectTheme2LoadTask effectTheme2LoadTask = new EffectTheme2LoadTask(this, baseTheme, background);
                effectTheme2LoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    public void showVolumeArc(int volume) {
        SeekArc arc = null;
        // Position state 2 selects the left arc; onFinishInflate gives that arc position 2 and the
        // right arc position 1.
        if (angleLayout.getAngleView().getPositionState() == 2) {
            leftSeekArc.setProgress(volume);
            if (leftSeekArc.getVisibility() == View.VISIBLE) {
                // The progress is updated even when the arc is already showing; returning here
                // skips a second fade-in and timer restart.
                return;
            }
            arc = leftSeekArc;

        } else {
            rightSeekArc.setProgress(volume);
            if (rightSeekArc.getVisibility() == View.VISIBLE) {
                return;
            }
            arc = rightSeekArc;
        }

        // Only a newly shown arc fades in over 300 ms and starts the auto-hide countdown.
        ViewAnimator.fadeIn(arc, 300);
        volumeHideTimer.start();
    }

    @Override
    public void onThemeReset() {
        // Stops receiving theme callbacks; nothing in this class registers again afterwards.
        ThemeManager themeManager = ThemeManager.getInstance(context);
        themeManager.removeListener(this);
    }

    @Override
    public void expandPanel() {
        // Despite its name, this callback tears the overlay down: it clears isOpening, tells
        // subscribers the swipe closed and hides any volume arc.
        isOpening = false;
        if (getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_click_close_swipe"));
            // Only the arc on the current side is checked. Its countdown is cancelled so it cannot
            // fire after the fade-out.
            if (angleLayout.getAngleView().getPositionState() == 2) {
                if (leftSeekArc.getVisibility() == View.VISIBLE) {
                    volumeHideTimer.cancel();
                    ViewAnimator.fadeOutInvisible(leftSeekArc, 300);
                }

            } else if (rightSeekArc.getVisibility() == View.VISIBLE) {
                volumeHideTimer.cancel();
                ViewAnimator.fadeOutInvisible(rightSeekArc, 300);
            }
        }

        // Runs whether or not the view was visible, so the overlay window is always hidden.
        releaseSwipe();

    }

    @Override
    public void collapsePanel() {
        // This callback brings the overlay up. The open flags are set before the event is posted,
        // so subscribers already see an opening state.
        isOpening = true;
        opened = true;
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_swipe"));
        int startFlagSwipe;

        // When any of these app screens is running, the temp activity joins a new task without
        // clearing it; otherwise CLEAR_TASK also wipes the existing task. NEW_TASK is kept in both
        // cases because the context may not be an activity.
        if (AppPreferences.isSettingActivityRunning(context) || AppPreferences.isMainActivityRunning
                (context) || AppPreferences.isStoreActivityRunning(context) || AppPreferences
                .isEqualizerActivityRunning(context) || AppPreferences.isSearchActivityRunning(context)
                ||AppPreferences.isStoreActivityRunningDup(context)) {
            startFlagSwipe = Intent.FLAG_ACTIVITY_NEW_TASK;
        } else {
            startFlagSwipe = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK;

        }
        Intent intent = new Intent(context, TempSwipeActivity.class);
        intent.setFlags(startFlagSwipe);
        context.startActivity(intent);
        // A zero-duration fade-in makes slideView visible at once, undoing the fade-out from
        // prepareExpand.
        ViewAnimator.fadeIn(slideView, 0);
        // With the service up but no current song (index -1), the filter animates fully open.
        // Otherwise, including when the service is null, it jumps to the closed position.
        if (PlayMusicLocalService.getInstance() != null && PlayMusicLocalService.getInstance()
                .getCurrentIndex() == -1) {
            openAnimator.start();
            pendingState = false;

        } else {
            // Placing slideView at -collapsedHeight and running closeAnimator with duration 0
            // snaps the panel closed with the close listener still firing. The duration stays 0
            // until a later caller resets it.
            slideView.setTranslationY(-collapsedHeight);
            closeAnimator.setDuration(0);
            closeAnimator.start();
            pendingState = true;
            FadeUtil.popIn(nowPlayingHolder, 400);

        }
        // The theme overlay becomes visible again after prepareExpand made it invisible.
        themeOverlay.setVisibility(View.VISIBLE);

        // Starts the paired background slide over 1500 ms and the image rotation; prepareExpand
        // reverses the slide in 200 ms.
        BlurEffectManager.getInstance().slideInPair(effectViewStart, effectViewEnd, 1500, getResources().getDimensionPixelSize(R
                .dimen.bo));
        BlurEffectManager.getInstance().startRotation(swipeBackgroundImage);
        // The cast relies on backgroundLayout holding an EffectImageView at index 0 whenever the
        // current theme is not the fixed id.
        if (!ThemeManager.getInstance(context).getCurrentTheme().getIdTheme().equals("00_0001"))
            ((EffectImageView) backgroundLayout.getChildAt(0)).setEnableEffect(true);
        // A refresh is scheduled one second after opening.
        new Handler().postDelayed(new RefreshThenDelayRunnable(this), 1000);
        if (AppPreferences.isMenuSwipeEnabled(context))
            floatingMenu.show();
        AnalyticsTracker.getInstance(context).logEvent(context, "Swipe Screen", "Swipe Screen", "Show Swipe Screen");
        // Swipe statistics are loaded in the background on each open.
        preloadSwipeData();
        Analytics.trackSwipeShown(context);


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on every non-UP action and always consumed. Priority: an edit state
        // swallows it, then the quick-theme panel closes, then the filter closes, then switch mode
        // swallows it, and finally the angle closes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (angleLayout.getEditState() != 0) {
                return true;
            } else {
                if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    AnalyticsTracker.getInstance(context).logEvent(context, "Swipe Screen", "Swipe Screen", "Click Back To Close Quick Theme");

                } else if (isSwipeEnabled && PlayMusicLocalService.getInstance() != null &&
                        PlayMusicLocalService.getInstance().getCurrentIndex() != -1 && !closeAnimator
                        .isRunning()) {
                    // In expanded mode the close distance is expandedHeight less 20 px. The home
                    // and overlay paths use the full expandedHeight.
                    if (filterMode == 1) {
                        closeAnimator.setFloatValues(0f, -(expandedHeight) + 20);
                    } else {
                        closeAnimator.setFloatValues(0f, -collapsedHeight);
                    }
                    // The duration is set explicitly because collapsePanel may have left it at 0.
                    closeAnimator.setDuration(300);
                    closeAnimator.start();
                    AnalyticsTracker.getInstance(context).logEvent(context, "Swipe Screen", "Swipe Screen", "Click Back To Close Filter");
                } else if (isSwitchEnabled()) {
                    // In switch mode back does nothing further, though it is still consumed.
                    return true;
                } else {
                    // A half-dragged filter is hidden and reset to collapsedHeight before the
                    // angle closes.
                    if (filterOverlay.getVisibility() == VISIBLE) {
                        filterOverlay.setVisibility(GONE);
                        musicFilter.setHeigh(collapsedHeight);
                        musicFilter.requestLayout();

                    }
                    getAngleLayout().closeAngle();
                    AnalyticsTracker.getInstance(context).logEvent(context, "Swipe Screen", "Swipe Screen", "Click Back Button");
                }
                return true;
            }

        } else {
            // Volume keys are only intercepted while filterMode is 0; either way the event still
            // passes to super below.
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN && filterMode == 0) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // Releasing the key restarts the auto-hide countdown.
                        volumeHideTimer.start();
                    }
                } else {
                    // Estimates the new level as a percentage of the music stream's maximum, then
                    // subtracts one 10-point step. At 7 of 15: (int)(46.67) - 10 = 36. The
                    // volume-up path adds 10, giving 56.
                    int volume = (int) ((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1f / audioManager
                            .getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 1f) * 100) - 10;
                    showVolumeArc(volume);
                    // Cancelled after showVolumeArc, which may have started the timer, so the arc
                    // cannot hide while the key is held.
                    volumeHideTimer.cancel();
                }


            } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP && filterMode == 0) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        volumeHideTimer.start();
                    }
                } else {
                    int volume = (int) ((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1f / audioManager
                            .getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 1f) * 100) + 10;
                    showVolumeArc(volume);
                    volumeHideTimer.cancel();
                }
            }

        }


        // Every path that is not consumed above reaches the normal dispatch, including the volume
        // keys.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void prepareExpand() {
        // The exit effects run only if the view is currently visible.
        if (getVisibility() == View.VISIBLE) {
            // Only in swipe mode does the panel animate closed, using the animator's current end
            // values.
            if (isSwipeEnabled) {
                closeAnimator.setDuration(300);
                closeAnimator.start();
            }

            hiding = true;

            // Same index-0 EffectImageView assumption as in collapsePanel.
            if (!ThemeManager.getInstance(context).getCurrentTheme().getIdTheme().equals("00_0001"))
                ((EffectImageView) backgroundLayout.getChildAt(0)).setEnableEffect(false);
            FadeUtil.popOut(nowPlayingHolder);
            BlurEffectManager.getInstance().slideOutPair(effectViewStart, effectViewEnd, 200, getResources().getDimensionPixelSize
                    (R.dimen
                            .bo));
            themeOverlay.setVisibility(View.INVISIBLE);
            ViewAnimator.fadeOutInvisible(slideView, 200);
            // If getAnimatorPlayer returns null, the resulting NullPointerException is swallowed
            // so the rest of the hide still runs.
            try {
                BlurEffectManager.getInstance().getAnimatorPlayer().end();

            } catch (NullPointerException e) {

            }
            // An open floating menu is collapsed before it is hidden.
            if (AppPreferences.isMenuSwipeEnabled(context)) {
                if (floatingMenu.isExpanded()) {
                    floatingMenu.collapse();
                }
                floatingMenu.hideWithDuration(300);
            }


        }

    }

    public void onPanelShown() {
        dragHelper.show(this);
        // AngleLayout is notified only in switch mode.
        if (isSwitchEnabled())
            angleLayout.onSwipeShown();
    }

    public void onPanelHidden() {
        // Switch mode also receives the hidden notification; closeSwipe calls this and then resets
        // the angle.
        dragHelper.show(this);
        if (isSwitchEnabled()) {
            angleLayout.onSwipeHidden();
        }


    }

    public AngleLayout getAngleLayout() {
        return angleLayout;
    }


    @Subscribe
    public void getEventBus(EventBusEntity event) {
        // Each command is a fixed string. Commands not listed here are ignored.
        String command = event.getCommand();
        switch (command) {
            case "com.velsarix.musicplayer.mp3player.on_scroll_album_swipe":
                // Local album, artist and playlist scrolls open now-playing with the local key;
                // the hot, my-playlist and online-singer cases below use the online key.
                openNowPlaying("open_now_playing_local", SongCategory.ALBUM);
                break;
            case "com.velsarix.musicplayer.mp3player.on_scroll_artist_swipe":
                openNowPlaying("open_now_playing_local", SongCategory.SINGER);
                break;
            case "com.velsarix.musicplayer.mp3player.on_scroll_genres_swipe":
                // In swipe mode, a pager away from page 0 returns to page 0; at page 0 the filter
                // toggles instead. Otherwise the panel opens from the closed position and the
                // pager selects page 0.
                if (isSwipeEnabled) {
                    if (musicFilterView.getVpgSwipeMusicfilterLayoutLocalPager().getCurrentItem() != 0) {
                        musicFilterView.selectPage(0);

                    } else {
                        AnalyticsTracker.getInstance(context).logEventWithValue(context, "Swipe Screen", "Swipe Screen", "Expand Filter",
                                "Click Button In Wheel");
                        toggleFilter();
                    }
                } else {
                    openAnimator.setFloatValues(-collapsedHeight, 0);
                    openAnimator.start();
                    musicFilterView.selectPage(0);
                }

                break;
            // Handled identically to the genres command.
            case "com.velsarix.musicplayer.mp3player.on_scroll_home_swipe":
                if (isSwipeEnabled) {
                    if (musicFilterView.getVpgSwipeMusicfilterLayoutLocalPager().getCurrentItem() != 0) {
                        musicFilterView.selectPage(0);

                    } else {
                        AnalyticsTracker.getInstance(context).logEventWithValue(context, "Swipe Screen", "Swipe Screen", "Expand Filter",
                                "Click Button In Wheel");
                        toggleFilter();
                    }
                } else {
                    openAnimator.setFloatValues(-collapsedHeight, 0);
                    openAnimator.start();
                    musicFilterView.selectPage(0);
                }

                break;
            case "com.velsarix.musicplayer.mp3player.on_scroll_playlist_swipe":
                openNowPlaying("open_now_playing_local", SongCategory.PLAYLIST);
                break;
            case "com.velsarix.musicplayer.mp3player.on_scroll_hot_playlist_swipe":
                openNowPlaying("open_now_playing_online", SongCategory.HOT_PLAYLIST);
                break;
            case "com.velsarix.musicplayer.mp3player.on_scroll_my_playlist_swipe":
                openNowPlaying("open_now_playing_online", SongCategory.MY_PLAYLIST_ONLINE);
                break;

            case "com.velsarix.musicplayer.mp3player.on_scroll_singer_online_swipe":
                openNowPlaying("open_now_playing_online", SongCategory.SINGER_ONLINE);
                break;


            case "com.velsarix.musicplayer.mp3player.on_set_active_theme_from_quick_theme":
                // The chosen theme id is saved right away; the ThemeAppliedRunnable follows one
                // second later.
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_set_active_theme"));
                AppPreferences.setCurrentTheme(context, event.getThemes().getTheme_id());
                new Handler().postDelayed(new ThemeAppliedRunnable(
                        this), 1000);


                break;
            case "com.velsarix.musicplayer.mp3player.on_open_store_from_quick_theme":
                // The quick-theme panel collapses first, and the store opens 500 ms later.
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                new Handler().postDelayed(new OpenStoreRunnable(this), 500);
                break;
            case "com.velsarix.musicplayer.mp3player.on_play_song":
            case "com.velsarix.musicplayer.mp3player.on_update_song_info":
            case "com.velsarix.musicplayer.mp3player.on_play_video":
            case "com.velsarix.musicplayer.mp3player.on_update_video_info":
                // Any play or update event marks the angle view as playing. In swipe mode an
                // animation is also scheduled 500 ms later.
                angleLayout.getAngleView().setPlaying(true);
                if (isSwipeEnabled) {
                    new Handler().postDelayed(new SwipeAnimateRunnable(this), 500);
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_pause_song":
            case "com.velsarix.musicplayer.mp3player.on_pause_video":
                angleLayout.getAngleView().setPlaying(false);
                break;
            case "com.velsarix.musicplayer.mp3player.on_change_shuffle_from_app":
                // Shuffle and repeat changes made elsewhere in the app are mirrored on the angle
                // view.
                angleLayout.getAngleView().refreshShuffle();
                break;
            case "com.velsarix.musicplayer.mp3player.on_change_repeat_from_app":
                angleLayout.getAngleView().refreshRepeat();
                break;
            case "com.velsarix.musicplayer.mp3player.on_home_pressed":
                // The home command is ignored in switch mode.
                if (!isSwitchEnabled()) {
                    boolean needClose = true;
                    // needClose stays true only when neither the quick-theme panel nor the filter
                    // had to close first. Otherwise the angle closes after a 500 ms delay so those
                    // animations can finish.
                    if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        needClose = false;
                    }
                    try {
                        // Any exception while closing the filter is printed and the close logic
                        // continues.
                        if (isSwipeEnabled && PlayMusicLocalService.getInstance() != null &&
                                PlayMusicLocalService
                                        .getInstance().getCurrentIndex() != -1) {
                            if (filterMode == 1) {
                                closeAnimator.setFloatValues(0f, -(expandedHeight));
                            } else {
                                closeAnimator.setFloatValues(0f, -collapsedHeight);
                            }
                            closeAnimator.setDuration(300);
                            closeAnimator.start();
                            needClose = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (needClose) {
                        getAngleLayout().closeAngle();
                    } else {
                        new Handler().postDelayed(new HomeCloseRunnable(this), 500);
                    }
                }
                break;

            case "com.velsarix.musicplayer.mp3player.on_swipe_to_online":
            case "com.velsarix.musicplayer.mp3player.on_swipe_out_online":
                // Acts only while opening, before opened is set, with the filter not in swipe mode
                // and the open animator idle. The runnable waits 200 ms.
                if (isOpening) {
                    if (!opened && !isSwipeEnabled && !openAnimator.isRunning()) {
                        new Handler().postDelayed(new DelayedFilterRunnable(this), 200);

                    }
                }
                break;

        }
    }

    public boolean canSwipe() {
        // True while OverlayWindow reports this view as shown.
        return dragHelper.isShown(this);
    }

    /**
     * True while the overlay is off the screen: never added yet, or hidden by releaseSwipe.
     */
    public boolean isHidden() {
        return !dragHelper.isShown(this) || getVisibility() != View.VISIBLE;
    }

    public boolean isSwitchEnabled() {
        // Switch type 1 turns on switch mode, which changes how back, home and show/hide callbacks
        // behave.
        return angleLayout.getSwitchType() == 1;
    }

    private float touchDownY;

    public void closeSwipe() {
        onPanelHidden();
        getAngleLayout().resetAngle();
    }

    public void releaseSwipe() {
        // Hides the overlay through OverlayWindow; isHidden then reports true.
        dragHelper.hide(this);
    }

    public void cleanUp() {
        try {
            // A failed unregister is printed, and the subview teardown still runs.
            EventBus.getDefault().unregister(this);
        } catch (EventBusException exception) {
            exception.printStackTrace();
        }
        nowPlayingView.hide();
        quickThemeView.hide();
        musicFilterView.detach();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // AngleLayout is looked up first because the callbacks registered on it target this view.
        angleLayout = (AngleLayout) findViewById(R.id.b1);
        angleLayout.setOnOffListener(this);

        // Created here, so canSwipe, isHidden and releaseSwipe must not be called before inflation
        // finishes.
        dragHelper = new OverlayWindow(0, 0, context);
        nowPlayingHolder = (RelativeLayout) findViewById(R.id.ry);
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.u1);

        themeOverlay = (RelativeLayout) findViewById(R.id.s9);
        outsideArea = (RelativeLayout) findViewById(R.id.rv);
        filterOverlay = (RelativeLayout) findViewById(R.id.ru);
        musicFilter = (MusicFilterPartial) findViewById(R.id.rx);
        filterToggleButton = (ImageButton) findViewById(R.id.i0);
        backgroundContainer = (RelativeLayout) findViewById(R.id.rw);

        slideView = (RelativeLayout) findViewById(R.id.rt);
        effectViewStart = (RelativeLayout) findViewById(R.id.st);
        effectViewEnd = (RelativeLayout) findViewById(R.id.sg);
        swipeBackgroundImage = (ImageView) findViewById(R.id.w1);
        backgroundLayout = (RelativeLayout) findViewById(R.id.rr);

        floatingMenu = (FloatingActionsMenu) findViewById(R.id.fi);
        floatingMenu.showAt(getResources().getDimension(R.dimen.ck),
                getResources().getDimension(R.dimen.e2), 300,
                new SwipeLayoutListener(this));

        // The arcs are built in code, start GONE and are added last, so they draw above the
        // inflated children; the first showVolumeArc therefore fades them in.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Left arc: position 2, clockwise, progress 0 to 100 over a 50-degree sweep.
        leftSeekArc = new SeekArc(context);
        leftSeekArc.setPositionSwipe(2);

        leftSeekArc.setArcWidth(5);
        leftSeekArc.setArcRotation(220);
        leftSeekArc.setStartAngle(70);
        leftSeekArc.setSweepAngle(50);
        leftSeekArc.setMax(100);
        leftSeekArc.setProgress(0);
        leftSeekArc.setOnSeekArcChangeListener(seekArcListener);
        leftSeekArc.setVisibility(View.GONE);
        addView(leftSeekArc);

        // Right arc: position 1, the same geometry but counter-clockwise, mirroring the left one.
        rightSeekArc = new SeekArc(context);
        rightSeekArc.setPositionSwipe(1);

        rightSeekArc.setArcWidth(5);
        rightSeekArc.setArcRotation(220);
        rightSeekArc.setStartAngle(70);
        rightSeekArc.setSweepAngle(50);
        rightSeekArc.setMax(100);
        rightSeekArc.setClockwise(false);
        rightSeekArc.setProgress(0);
        rightSeekArc.setOnSeekArcChangeListener(seekArcListener);
        rightSeekArc.setVisibility(View.GONE);
        addView(rightSeekArc);
        // The theme background is applied only after backgroundLayout has been found.
        applyThemeBackground();


        // The heights are computed before the animators because both animators use collapsedHeight
        // as their default travel.
        screenHeight = ScreenUtils.getScreenHeight(context);
        collapsedHeight = ScreenUtils.getScreenHeight(context) - (ScreenUtils.getScreenWidth(context) * 90 / 100 + ScreenUtils.getScreenHeight(context) * 5 / 100);

        // Opening moves slideView from -collapsedHeight down to 0, and closing reverses it; the
        // attached listeners react to each run.
        openAnimator = ObjectAnimator.ofFloat(slideView, "translationY", -collapsedHeight, 0f);

        openAnimator.setDuration(300);
        openAnimator.addListener(new SwipeOpenListener(this));
        closeAnimator = ObjectAnimator.ofFloat(slideView, "translationY", 0, -collapsedHeight);
        closeAnimator.setDuration(300);
        closeAnimator.addListener(new SwipeCloseListener(this));
        // filterRange depends on both heights, so it is computed last.
        expandedHeight = screenHeight - getResources().getDimensionPixelSize(R.dimen.lk);

        filterRange = expandedHeight - collapsedHeight;

        // Any subviews left from an earlier inflation are torn down before new ones are created.
        if (quickThemeView != null) {
            quickThemeView.hide();
        }
        quickThemeView = QuickThemeView.create(context, themeOverlay);
        quickThemeView.show();

        if (musicFilterView != null) {
            musicFilterView.detach();
        }
        musicFilterView = SwipeMusicFilterView.create(context, musicFilter);
        musicFilterView.attach();

        if (nowPlayingView != null) {
            nowPlayingView.hide();
        }

        nowPlayingView = SwipeNowplayingView.create(context, nowPlayingHolder);
        nowPlayingView.show();

        // Slide events from the quick-theme panel reach onSlideProgress through this listener.
        slidingPanel.addPanelSlideListener(new SwipePanelListener(this));
        outsideArea.setOnTouchListener(this);

        // These three views route their touches to onTouch below.
        filterOverlay.setOnTouchListener(this);
        filterToggleButton.setOnTouchListener(this);
        try {
            // The isRegistered check avoids registering twice. Any EventBusException is printed
            // rather than thrown.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException exception) {
            exception.printStackTrace();
        }
        // Posts a tutorial-loading event with a string resource as payload.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial", context.getString(R
                .string.dz)));

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the filter toggle are always consumed. Which handling applies depends on
        // isSwipeEnabled.
        if (v == filterToggleButton) {
            if (isSwipeEnabled) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The down time, local Y and raw Y are recorded for tap detection and drag
                        // deltas.
                        touchDownTime = System.currentTimeMillis();
                        touchDownY = event.getY(0);
                        lastRawY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:

                        float touchY = event.getY(0);


                        // A finger above collapsedHeight selects zone 3. When a song index exists,
                        // this also leaves swipe mode and resets filterMode to 0.
                        if (event.getRawY() < collapsedHeight) {
                            if (PlayMusicLocalService.getInstance() != null && PlayMusicLocalService.getInstance
                                    ().getCurrentIndex() != -1) {
                                isSwipeEnabled = false;
                                filterMode = 0;

                            }
                            dragZone = 3;
                            return true;
                        } else if (event.getRawY() >= expandedHeight) {
                            // Past expandedHeight the filter is not resized further, but releasing
                            // there still expands it.
                            dragZone = 1;
                            return true;
                        } else if (touchY - touchDownY != 0) {
                            // The height grows by the distance from the down point. With
                            // collapsedHeight 852, a measured height of 852 and 300 px of travel:
                            // height 1152, progress 300, alpha 300/948, about 0.32.
                            filterHeight = musicFilter.getMeasuredHeight() + (touchY - touchDownY);
                            float backgroundProgress = filterHeight - collapsedHeight;
                            filterOverlay.setVisibility(View.VISIBLE);
                            filterOverlay.setAlpha(backgroundProgress / filterRange * 1.0f);
                            musicFilter.setHeigh((int) filterHeight);
                            musicFilter.requestLayout();
                            // Zone 2 is chosen within 100 px below collapsedHeight, or after a
                            // flick of 20 px or more upward since the last move; otherwise zone 1.
                            if ((filterHeight > collapsedHeight && filterHeight - collapsedHeight < 100) ||
                                    event.getRawY() - lastRawY <= -20) {
                                dragZone = 2;
                            } else {
                                dragZone = 1;
                            }
                            // Updated only after a resize, so the flick test compares against the
                            // last move that changed the height.
                            lastRawY = event.getRawY();

                        } else {
                            // A move with no vertical change is consumed without resizing.
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 100 ms toggles the filter whatever zone was set.
                        if (System.currentTimeMillis() - touchDownTime <= 100) {
                            toggleFilter();
                        } else if (dragZone == 1) {
                            // Same message path as toggleFilter, but with the state given directly
                            // by the zone.
                            isFilterExpanded = true;
                            Message m = Message.obtain();
                            m.setTarget(messageHandler);
                            m.sendToTarget();
                            AnalyticsTracker.getInstance(context).logEventWithValue(context, "Swipe Screen", "Swipe Screen", "Expand Filter",
                                    "Hold And Drag To Bottom");

                        } else if (dragZone == 2) {
                            isFilterExpanded = false;
                            Message m = Message.obtain();
                            m.setTarget(messageHandler);
                            m.sendToTarget();
                            AnalyticsTracker.getInstance(context).logEventWithValue(context, "Swipe Screen", "Swipe Screen", "Collapse Filter",
                                    "Hold And Drag To Top");
                        } else if (dragZone == 3) {
                            // The overlay is hidden. With a song index, the panel animates closed
                            // from wherever it is; without one, only the toggle icon resets.
                            filterOverlay.setVisibility(GONE);
                            if (PlayMusicLocalService.getInstance() != null && PlayMusicLocalService
                                    .getInstance().getCurrentIndex() != -1) {
                                closeAnimator.setFloatValues(slideView.getTranslationY(), -collapsedHeight);
                                closeAnimator.setDuration(300);
                                closeAnimator.start();
                            } else {
                                filterToggleButton.setImageResource(R.drawable.ic_swipe_filter_expand);
                            }
                            AnalyticsTracker.getInstance(context).logEvent(context, "Swipe Screen", "Swipe Screen", "Drag To Top To Close " +
                                    "Filter");
                        }
                        return true;
                }
            } else {
                // In the other mode the whole slideView follows the finger.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownTime = System.currentTimeMillis();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Tracking stops once the finger passes slideView's height, so the
                        // translation never becomes positive.
                        if (event.getRawY() < slideView.getMeasuredHeight()) {
                            slideView.setTranslationY(event.getRawY() - slideView.getMeasuredHeight());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap opens the panel from its current offset.
                        if (System.currentTimeMillis() - touchDownTime <= 100) {
                            openAnimator.setFloatValues(slideView.getTranslationY(), 0);
                            openAnimator.start();
                        } else if (event.getRawY() > collapsedHeight * 2 / 3) {
                            // Past two-thirds of collapsedHeight the panel opens; above that it
                            // closes. With 852 the threshold is 568 px.
                            openAnimator.setFloatValues(slideView.getTranslationY(), 0);
                            openAnimator.start();
                        } else {
                            closeAnimator.setFloatValues(slideView.getTranslationY(), -collapsedHeight);
                            closeAnimator.setDuration(300);
                            closeAnimator.start();
                        }
                        break;
                }
            }
            // Every action on the toggle is consumed, including the ones the switches above do not
            // handle.
            return true;

        } else if (v == outsideArea) {
            // Tapping outside closes an expanded quick-theme panel. Every touch here is consumed
            // so nothing beneath receives it.
            if (event.getAction() == MotionEvent.ACTION_UP && slidingPanel.getPanelState() ==
                    SlidingUpPanelLayout
                            .PanelState.EXPANDED) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                AnalyticsTracker.getInstance(context).logEvent(context, "Swipe Screen", "Swipe Screen", "Click Outside To Close Quick Theme");
            }

            return true;
        } else if (v == filterOverlay) {
            // Tapping the dim overlay closes the filter, but only in swipe mode with a current
            // song.
            if (event.getAction() == MotionEvent.ACTION_UP && isSwipeEnabled && PlayMusicLocalService
                    .getInstance() != null &&
                    PlayMusicLocalService
                            .getInstance().getCurrentIndex() != -1) {
                // The close distance depends on the mode: the full expandedHeight when filterMode
                // is 1, otherwise collapsedHeight.
                if (filterMode == 1) {
                    closeAnimator.setFloatValues(0f, -(expandedHeight));
                } else {
                    closeAnimator.setFloatValues(0f, -collapsedHeight);
                }
                closeAnimator.setDuration(300);
                closeAnimator.start();
                AnalyticsTracker.getInstance(context).logEvent(context, "Swipe Screen", "Swipe Screen", "Click Outside To Close Filter");
            }
            return true;
        } else {
            // Touches on any other view are left unhandled.
            return false;
        }
    }

    /**
     * For example, 0.37 gives 3.7, truncated to 3, which yields alpha 0.3; 0.99 yields 0.9, so
     * full opacity needs a progress of exactly 1.
     */
    public void setSwipeBackgroundViewAlpha(float slideProgress) {
        // alpha rounded down to one decimal step
        backgroundLayout.setAlpha((int) (slideProgress * 10.0f) / 10.0f);
    }

    private void preloadSwipeData() {
        // The context is passed as the task argument, and the task runs on the shared thread pool.
        new SwipeStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
    }
}
