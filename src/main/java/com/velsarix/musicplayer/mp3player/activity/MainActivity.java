/*
 * Hosts the main screen of a music player: a tabbed ViewPager with a side drawer, a sliding
 * now-playing panel, and overlay views for album, artist and playlist details, playlist editing,
 * tag editing and a first-run tutorial. onCreate fetches remote config and a start-app config, and
 * only when the tutorial is done and all permissions are granted does it load data and start the
 * playback and swipe services. initViews then wires the widgets and either shows the tutorial or
 * schedules MainLoadRunnable. Cross-screen actions arrive as EventBusEntity commands in
 * getEventBus, which opens or closes the overlays, while billing callbacks decide whether
 * remove-ads buttons stay visible and whether a full-screen ad is loaded.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter.MainPagerAdapter;
import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.rating.BaseActivity;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.RateEntity;
import com.velsarix.musicplayer.mp3player.entity.SuggestLanguageEntity;
import com.velsarix.musicplayer.mp3player.library.PlaylistFragment;
import com.velsarix.musicplayer.mp3player.user.AdsManager;
import com.velsarix.musicplayer.mp3player.user.RemoteConfigManager;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.DeviceInfo;
import com.velsarix.musicplayer.mp3player.mediastore.LocaleHelper;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStorage;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.NetworkUtil;
import com.velsarix.musicplayer.mp3player.mediastore.OverlayHelper;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ServiceUtils;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.api.StartAppClient;
import com.velsarix.musicplayer.mp3player.pojo.startapp.StartAppResponse;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.service.SwipeService;
import com.velsarix.musicplayer.mp3player.tasks.AlbumArtTask;
import com.velsarix.musicplayer.mp3player.view.dialog.LanguageSuggestDialog;
import com.velsarix.musicplayer.mp3player.view.dialog.RateAppDialog;
import com.velsarix.musicplayer.mp3player.view.dialog.UpdateDialog;
import com.velsarix.musicplayer.mp3player.view.viewgroup.AddSongToPlaylistView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.AnimationTutorialView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.DetailAlbumView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.DetailArtistView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.DetailPlaylistView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.EditMusicTagView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.EditPlayListView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.NowPlayingBottomBarView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.NowPlayingView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.elvodex.swipeconflict.service2.ServiceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click, touch, billing and panel-slide listener, so every wired widget routes
 * through onClick or onTouch, and the sliding panel drives onPanelSlide and onPanelStateChanged.
 */
public class MainActivity extends BaseActivity implements View.OnTouchListener, BillingProcessor.IBillingHandler, SlidingUpPanelLayout.PanelSlideListener {
    /**
     * Parent of four overlays: DetailPlaylistView, DetailAlbumView, DetailArtistView and
     * EditMusicTagView are all created inside this one container in initViews.
     */
    private RelativeLayout detailContainer;
    RelativeLayout nowPlayingContainer;
    private RelativeLayout tutorialContainer;
    private RelativeLayout editPlaylistContainer;
    private RelativeLayout addSongContainer;
    /**
     * Faded in and out by the song-more popup events; its touch listener is this activity, whose
     * onTouch consumes every event so touches stop here.
     */
    private RelativeLayout popupSongMoreView;
    private RelativeLayout storeContainer;
    private RelativeLayout popupContainer;

    /**
     * Starts collapsed with touch disabled when no track is current; touch is re-enabled by the
     * current-playlist or current-video-list update events.
     */
    SlidingUpPanelLayout slidingPanel;
    NowPlayingBottomBarView nowPlayingBottomBar;
    DrawerLayout drawerLayout;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;

    private TextView settingsButton;
    private TextView removeAdsMenuButton;
    TextView headerText;
    ImageView topLeftIcon;
    ImageView topRightIcon;
    private ImageButton searchButton;
    private ImageButton menuButton;
    private ImageButton removeAdsButton;

    private ImageView loadingIcon;

    private DetailAlbumView detailAlbumView;
    private com.velsarix.musicplayer.mp3player.view.viewgroup.DetailArtistView detailArtistView;
    private DetailPlaylistView detailPlaylistView;
    com.velsarix.musicplayer.mp3player.view.viewgroup.AnimationTutorialView animationTutorialView;
    private EditPlayListView editPlaylistView;
    private com.velsarix.musicplayer.mp3player.view.viewgroup.EditMusicTagView editMusicTagView;
    private com.velsarix.musicplayer.mp3player.view.viewgroup.AddSongToPlaylistView addSongView;
    com.velsarix.musicplayer.mp3player.view.viewgroup.NowPlayingView nowPlayingView;

    MainPagerAdapter pagerAdapter;
    BillingProcessor billingProcessor;

    LinearLayout tabStripLayout;

    Typeface regularTypeface;
    Typeface boldTypeface;

    /**
     * Stays null until showInterstitialAd decides to load one; once set, every later call to that
     * method only advances the start counter.
     */
    InterstitialAd interstitialAd;
    /**
     * Created in showAdIfNeeded only when AdMob is not active; once non-null, later calls there
     * only advance the start counter and return.
     */
    com.facebook.ads.InterstitialAd facebookAd;

    /**
     * Non-cancelable spinner shown while a full-screen ad loads; each ad path checks isShowing
     * before show or dismiss and wraps the call in try/catch.
     */
    com.kaopiz.kprogresshud.ProgressHudBuilder progressHud;

    boolean isAdLoaded;
    boolean isAdDisplayed;
    private boolean isStarted = false;
    /**
     * Toggled by onBackPressed: set when a rate dialog is shown, and cleared on the next back
     * press, which then finishes instead of offering again.
     */
    private boolean rateDialogShown = false;

    /**
     * Playback index captured in onPause; onResume compares it with the service's current index to
     * tell whether the track changed while paused.
     */
    private int lastPlayingIndex = -1;

    /**
     * True only after onBillingInitialized confirms one-time purchases are supported; the top
     * remove-ads button does nothing but log while it is false.
     */
    boolean isBillingReady = false;
    /**
     * Set in onPause and cleared in onResume only when a UI refresh is posted, so the refresh
     * happens at most once per pause.
     */
    private boolean wasPaused = false;

    /**
     * Attached to the tab strip rather than directly to the ViewPager in initViews.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new MainPageChangeListener(this);

    /**
     * Sets up the screen and layout, registers for EventBus commands, builds the progress HUD,
     * then starts the config fetches. Data loading and service startup happen here only for users
     * past the tutorial with every permission; otherwise the same work is triggered later by the
     * on_start_init_data_in_main event. initViews runs on both paths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setupScreen(this);
        setContentView(R.layout.a4);

        // Guarded by isRegistered because EventBus throws EventBusException when the same
        // subscriber registers twice; any such exception is only printed.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }

        // The HUD is built once here and reused by showInterstitialAd and showAdIfNeeded, which
        // show it before a load and dismiss it on every exit path.
        progressHud = com.kaopiz.kprogresshud.ProgressHudBuilder.create(this)
                .setStyle(com.kaopiz.kprogresshud.Style.SPIN_INDETERMINATE)
                .setCancelable(false)
                .setAnimationSpeed(4)
                .setDimAmount(0.5f);

        RemoteConfigManager.getInstance().fetchRemoteConfig(this);

        // Runs on every start, before the tutorial check, so the billing processor can be created
        // on the offline path even during the tutorial.
        loadStartAppConfig();
        if (AppPreferences.isAnimationTutorialShown(this) && PermissionHelper.hasAllPermissions(this)) {
            AnalyticsTracker.getInstance(this).sendEvent(this, "Main Screen", "Main Screen","Show Main Screen");
            loadMusicData();
            loadPlaylistData();
            ThemeManager.getInstance(this);
            // The playback service is started only when ServiceUtils does not already see it
            // running, so repeated launches do not issue duplicate start requests.
            if (!ServiceUtils.isServiceRunning(this, PlayMusicLocalService.class))
                startService(new Intent(this, PlayMusicLocalService.class));
            if (AppPreferences.isSwipeEnabled(MainActivity.this)) {
                // Java binds && tighter than ||, so this reads as: permissions granted, swipe
                // service not running, and either (no conflicting service running and no
                // kill-by-conflict flag) or tutorial not shown.
                if (PermissionHelper.hasAllPermissions(this)
                        && !ServiceUtils.isServiceRunning(this, SwipeService.class)
                        && (!ServiceManager.getInstance().isAnyServiceRunning(this)
                        && !AppPreferences.isKillSwipeByConflictLib(this) || !AppPreferences.isAnimationTutorialShown(this))) {
                    Log.e("MainActivity", "start swipe");
                    startService(new Intent(this, SwipeService.class));
                }
            }
        }
        initViews();
    }

    /**
     * Binds every widget, creates the overlay views, applies typefaces and the remove-ads button
     * state, configures the sliding panel and listeners, then branches: first-run users or users
     * missing a permission see the tutorial with the drawer locked, others get MainLoadRunnable
     * after 300 ms.
     */
    @Override
    protected void initViews() {
        headerText = (TextView) findViewById(R.id.ws);
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.u0);
        nowPlayingBottomBar = (NowPlayingBottomBarView) findViewById(R.id.m9);
        detailContainer = (RelativeLayout) findViewById(R.id.p8);
        nowPlayingContainer = (RelativeLayout) findViewById(R.id.pb);
        searchButton = (ImageButton) findViewById(R.id.gj);
        menuButton = (ImageButton) findViewById(R.id.gh);
        tutorialContainer = (RelativeLayout) findViewById(R.id.p7);
        editPlaylistContainer = (RelativeLayout) findViewById(R.id.p9);
        addSongContainer = (RelativeLayout) findViewById(R.id.p6);
        popupSongMoreView = (RelativeLayout) findViewById(R.id.pc);
        drawerLayout = (DrawerLayout) findViewById(R.id.ej);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.l9);
        viewPager = (ViewPager) findViewById(R.id.a2h);
        settingsButton = (TextView) findViewById(R.id.wq);
        removeAdsMenuButton = (TextView) findViewById(R.id.wp);
        storeContainer = (RelativeLayout) findViewById(R.id.pd);
        loadingIcon = (ImageView) findViewById(R.id.i4);
        popupContainer = (RelativeLayout) findViewById(R.id.pa);
        topLeftIcon = (ImageView) findViewById(R.id.jg);
        topRightIcon = (ImageView) findViewById(R.id.jh);
        removeAdsButton = (ImageButton) findViewById(R.id.gi);

        // Four overlays share detailContainer, so what a user sees depends on which one is
        // showing; onBackPressed checks them one by one to close the topmost.
        detailPlaylistView = DetailPlaylistView.newInstance(this, detailContainer);
        editPlaylistView = EditPlayListView.create(this, editPlaylistContainer);
        addSongView = AddSongToPlaylistView.newInstance(this, addSongContainer);
        nowPlayingView = NowPlayingView.create(this, nowPlayingContainer);
        detailAlbumView = DetailAlbumView.newInstance(this, detailContainer);
        detailArtistView = DetailArtistView.newInstance(this, detailContainer);
        animationTutorialView = AnimationTutorialView.create(this, tutorialContainer);
        editMusicTagView = EditMusicTagView.create(this, detailContainer);

        // Loaded from assets once; styleTabs uses the bold face for the first tab and the regular
        // face for the rest.
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold_0.ttf");

        // When AdsManager reports isAdsEnabled both remove-ads buttons are hidden, otherwise both
        // are shown; onBillingInitialized and onProductPurchased later overwrite this from the
        // billing state.
        try {
            if (AdsManager.getInstance().isAdsEnabled()) {
                removeAdsButton.setVisibility(View.GONE);
                removeAdsMenuButton.setVisibility(View.GONE);
            } else {
                removeAdsButton.setVisibility(View.VISIBLE);
                removeAdsMenuButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Touch on the panel and the bottom bar is disabled when the service is absent or its
        // index is -1, which keeps the now-playing screen closed until a track exists.
        slidingPanel.addPanelSlideListener(this);
        slidingPanel.setPanelState(PanelState.COLLAPSED);
        if (PlayMusicLocalService.getInstance() == null
                || PlayMusicLocalService.getInstance().getCurrentIndex() == -1) {
            slidingPanel.setTouchEnabled(false);
            nowPlayingBottomBar.setEnabled(false);
        } else {
            slidingPanel.setTouchEnabled(true);
            nowPlayingBottomBar.setEnabled(true);
        }
        // The page listener goes on the tab strip, which forwards pager page changes to it.
        tabStrip.setOnPageChangeListener(pageChangeListener);

        // All these widgets share this activity's onClick, which compares the clicked view by
        // identity to choose the action.
        nowPlayingBottomBar.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        // Touches on the popup and tutorial containers go to onTouch, which returns true, so they
        // never reach the views underneath.
        popupSongMoreView.setOnTouchListener(this);
        tutorialContainer.setOnTouchListener(this);
        storeContainer.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        removeAdsMenuButton.setOnClickListener(this);
        removeAdsButton.setOnClickListener(this);

        ((AnimationDrawable) loadingIcon.getBackground()).start();
        // Posts the loading-tutorial command with a string resource text; this activity's own
        // switch has no case for it, so only other subscribers act on it.
        Log.e("MainActivity","initView: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial",getString(R.string.h3)));
        // The tutorial is shown only if it is not already showing and either it was never
        // completed or any permission is missing; in every other case loading proceeds after the
        // delay.
        if ((!animationTutorialView.isShowing())
                && (!AppPreferences.isAnimationTutorialShown(this) || !PermissionHelper.hasAllPermissions(this))) {
            // Locks the drawer closed so the menu cannot be pulled out over the tutorial.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            tutorialContainer.setVisibility(View.VISIBLE);
            animationTutorialView.showWithAnimation(animationTutorialView);
        } else {
            new Handler().postDelayed(new MainLoadRunnable(this), 300);
        }
    }

    /**
     * Refreshes album art for the current song, starts MainLoadTask, asks ServiceManager for apps
     * with SwipeTitleProvider as callback, and shows the now-playing state after 500 ms.
     */
    @Override
    protected void initData() {
        requestSongInfo();

        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside other
        // AsyncTasks instead of queueing behind them on the default serial executor.
        new MainLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        ServiceManager.getInstance().requestApps(this, new SwipeTitleProvider(this));

        new Handler().postDelayed(new ShowNowPlayingRunnable(this), 500);
    }

    /**
     * Back closes one layer at a time in a fixed priority: tutorial, drawer, expanded or anchored
     * panel, add-song view, playlist editor, album, artist, playlist detail, tag editor. Only when
     * none is open may a rate dialog appear, and otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {
        // While the tutorial shows, back never finishes: the first page swallows it, the
        // permission page only closes the policy if shown, and the try page completes the
        // tutorial.
        if (animationTutorialView.isShowing()) {
            if (animationTutorialView.getLnlTutorialAnimationLayoutBeforeTry().getVisibility() == View.VISIBLE) {
                AnalyticsTracker.getInstance(this).sendEvent(this, "Tutorial Screen", "Tutorial Screen 1", "Click Back Bottom");
                return;
            }
            if (animationTutorialView.getLnlTutorialAnimationLayoutAllowPermission().getVisibility() == View.VISIBLE) {
                AnalyticsTracker.getInstance(this).sendEvent(this, "Tutorial Screen", "Tutorial Screen 2", "Click Back Bottom");
                if (animationTutorialView.isShowingPolicy()) {
                    animationTutorialView.setShowingPolicy(false);
                }
                return;
            }
            if (animationTutorialView.getRllTutorialAnimationLayoutTry().getVisibility() == View.VISIBLE) {
                AnalyticsTracker.getInstance(this).sendEvent(this, "Tutorial Screen", "Tutorial Screen 3", "Click Back Bottom");
                animationTutorialView.completeTutorial();
            }
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (slidingPanel != null && (slidingPanel.getPanelState() == PanelState.EXPANDED
                || slidingPanel.getPanelState() == PanelState.ANCHORED)) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
            AnalyticsTracker.getInstance(this).sendEvent(this, "Now Playing Screen", "Now Playing Screen", "Click Back Bottom");
        } else if (addSongView.isShowing()) {
            addSongView.dismiss(addSongView);
            AnalyticsTracker.getInstance(this).sendEvent(this, "Detail Playlist Screen", "Add Song to Playlist", "Click Back Bottom");
        } else if (editPlaylistView.isOpen()) {
            editPlaylistView.hide(editPlaylistView);
            AnalyticsTracker.getInstance(this).sendEvent(this, "Detail Playlist Screen", "Edit Playlist Screen", "Click Back Bottom");
        } else if (detailAlbumView.isShowing()) {
            detailAlbumView.dismiss(detailAlbumView);
            AnalyticsTracker.getInstance(this).sendEvent(this, "Main Screen", "Album Screen", "Click Back Bottom");
        } else if (detailArtistView.isShowing()) {
            detailArtistView.dismiss(detailArtistView);
            AnalyticsTracker.getInstance(this).sendEvent(this, "Main Screen", "Singer Screen", "Click Back Bottom");
        } else if (detailPlaylistView.isShowing()) {
            detailPlaylistView.hide(detailPlaylistView);
            AnalyticsTracker.getInstance(this).sendEvent(this, "Detail Playlist Screen", "Detail Playlist Screen", "Click Back Bottom");
        } else if (editMusicTagView.isOpen()) {
            editMusicTagView.hide();
        } else {
            // Offer the rate dialog when the exit count or usage time matches a configured rule
            if (!AppPreferences.isRateAppShown(this)
                    && AppPreferences.getRateAppCount(this) < 4) {
                // Alternates with the dialog: a back press that shows a dialog returns early, the
                // next back press clears the flag and finishes, so the user is never trapped.
                if (rateDialogShown) {
                    rateDialogShown = false;
                } else {
                    String totalOpenApp = SwipePrefs.getString(this, "total_open_app");
                    // An empty stored value counts as 0, so a fresh install matches rules whose
                    // exit count or usage time is 0.
                    int numExitApp = totalOpenApp.equals("") ? 0 : Integer.parseInt(totalOpenApp);
                    String timeUseApp = SwipePrefs.getString(this, "time_use_app");
                    int realTimeUseApp = timeUseApp.equals("") ? 0 : Integer.parseInt(timeUseApp);

                    if (AdsManager.getInstance().getExploitation() != null) {
                        for (RateEntity rateEntity : RemoteConfigManager.getInstance().getRateDialogs()) {
                            // A rule matches when either the exit count or the usage time equals
                            // its value exactly; the first matching rule in list order wins.
                            boolean shouldShow = (rateEntity.getNumExitApp() == numExitApp || realTimeUseApp == rateEntity.getTimeUseApp());
                            if (shouldShow) {
                                RateAppDialog dialog = new RateAppDialog(this, rateEntity);
                                dialog.show();
                                // Stores the rule's index as the rate count, so a rule with index
                                // 4 or more ends all later offers through the count < 4 check
                                // above.
                                AppPreferences.setRateAppCount(this, rateEntity.getIndex());
                                rateDialogShown = true;
                                break;
                            }
                        }
                        // Returning leaves the app open behind the dialog; without a match,
                        // control falls through to finish.
                        if (rateDialogShown) return;
                    }
                }
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPreferences.setMainActivityRunning(this, true);
        if (PlayMusicLocalService.getInstance() != null
                && PlayMusicLocalService.getInstance().getCurrentIndex() != -1
                && lastPlayingIndex != PlayMusicLocalService.getInstance().getCurrentIndex() && wasPaused) {
            wasPaused = false;
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_state_ui"));
        }
        // Refreshes the tutorial's permission state because the user may have granted permissions
        // in system settings while away.
        if (animationTutorialView.isShowing()) {
            animationTutorialView.refreshPermissionState();
        }
    }

    @Override
    protected void onPause() {
        wasPaused = true;
        AppPreferences.setMainActivityRunning(this, false);
        if (PlayMusicLocalService.getInstance() != null) {
            lastPlayingIndex = PlayMusicLocalService.getInstance().getCurrentIndex();
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppPreferences.setMainActivityRunning(this, true);
    }

    @Override
    protected void onStop() {
        AppPreferences.setMainActivityRunning(this, false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        AppPreferences.setMainActivityRunning(this, false);
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        if (nowPlayingBottomBar != null)
            nowPlayingBottomBar = null;
        if (detailAlbumView != null)
            detailAlbumView = null;
        if (detailArtistView != null)
            detailArtistView = null;
        if (detailPlaylistView != null)
            detailPlaylistView = null;
        if (editPlaylistView != null)
            editPlaylistView = null;
        if (addSongView != null)
            addSongView = null;
        if (nowPlayingView != null) {
            nowPlayingView.hide();
            nowPlayingView = null;
        }
        if (animationTutorialView != null)
            animationTutorialView = null;
        if (editMusicTagView != null)
            editMusicTagView = null;
        super.onDestroy();
    }

    /**
     * Handles only request code 1, which is the code used by the on_request_permission event. Each
     * permission gets a code in request order: -1 when a rationale should be shown, 0 when
     * granted, -2 otherwise. Analytics fire for indices 1 and 2 only, and the list is posted back
     * for the tutorial to read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 1) {
            ArrayList<Integer> results = new ArrayList<>();

            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    results.add(-1);
                    switch (i) {
                        case 1:
                            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Access File Permission Denied");
                            break;
                        case 2:
                            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Record Permission Denied");
                            // At index 2 the combined event looks back at index 1; for example
                            // results [0, -1, -1] log All Permission Denied alongside the
                            // record-permission event.
                            if (results.get(1) == -1) {
                                AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "All Permission Denied");
                            }
                            break;
                    }
                } else if (ActivityCompat.checkSelfPermission(this, permissions[i])
                        == PackageManager.PERMISSION_GRANTED) {
                    results.add(0);
                    switch (i) {
                        case 1:
                            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Access File Permission Allowed");
                            break;
                        case 2:
                            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Record Permission Allowed");
                            // Results such as [0, 0, 0] log All Permission Allowed when index 2 is
                            // granted and index 1 recorded 0.
                            if (results.get(1) == 0) {
                                AnalyticsTracker.getInstance(this).sendEvent(this, "Tutorial Screen", "Tutorial Screen 2", "All Permission Allowed");
                            }
                            break;
                    }
                } else {
                    results.add(-2);
                    switch (i) {
                        case 1:
                            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Access File Permission Denied");
                            break;
                        case 2:
                            AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Record Permission Denied");
                            if (results.get(1) == -1) {
                                AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "All Permission Denied");
                            }
                            break;
                    }
                }
            }
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_permission_results", results));
        }
    }

    /**
     * The billing processor gets first chance at every result and super runs only when it does not
     * consume it; the request-code checks below run in either case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingProcessor == null || !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 2) {
            // Code 2 comes from the overlay-permission screens; API 23 and up check
            // canDrawOverlays, older devices are checked only when isMiuiDevice is true, and
            // otherwise nothing is posted.
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.canDrawOverlays(this)) {
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_draw_overlay_permisson_granted"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_draw_overlay_permisson_denied"));
                }
            } else if (OverlayHelper.isMiuiDevice()) {
                if (OverlayHelper.hasOverlayPermission(this)) {
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_draw_overlay_permisson_granted"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_draw_overlay_permisson_denied"));
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // Code 3 is the search screen; results are read only on RESULT_OK, and a missing
                // search_type defaults to 1, which plays the chosen song after 700 ms.
                int searchType = data.getIntExtra("search_type", 1);
                switch (searchType) {
                    case 1:
                        new Handler().postDelayed(new PlayCurrentSongRunnable(this), 700);
                        break;
                    case 2:
                        // Types 2, 3 and 4 look up the album, artist or playlist by search_id,
                        // post the matching open event, and switch the pager to tab 1, 2 or 3;
                        // playlists use an int extra, the others a long.
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_album", MediaStoreHelper.getAlbumById(this, data.getLongExtra("search_id", 0))));
                        viewPager.setCurrentItem(1);
                        break;
                    case 3:
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_artist", MediaStoreHelper.getArtistById(this, data.getLongExtra("search_id", 0))));
                        viewPager.setCurrentItem(2);
                        break;
                    case 4:
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_click_playlist", MediaStoreHelper.getPlaylistById(this, data.getIntExtra("search_id", 0))));
                        viewPager.setCurrentItem(3);
                        break;
                }
            }
        }
    }

    /**
     * Routes clicks by comparing the view with each stored widget; every branch except the bottom
     * bar first logs an analytics event.
     */
    @Override
    public void onClick(View view) {
        if (view == nowPlayingBottomBar) {
            slidingPanel.setPanelState(PanelState.EXPANDED);
        } else if (view == searchButton) {
            AnalyticsTracker.getInstance(MainActivity.this).sendEvent(this, "Main Screen", "Main Screen", "Click Search Button");
            Intent searchIntent = new Intent(this, SearchActivity.class);
            searchIntent.putExtra("current_music_type", 0);
            startActivityForResult(searchIntent, 3);
            overridePendingTransition(R.anim.aa, R.anim.ab);
        } else if (view == menuButton) {
            AnalyticsTracker.getInstance(MainActivity.this).sendEvent(this, "Main Screen", "Main Screen", "Click Menu Button");
            drawerLayout.openDrawer(GravityCompat.START);
        } else if (view == settingsButton) {
            AnalyticsTracker.getInstance(MainActivity.this).sendEvent(this, "Main Screen", "Main Screen", "Click Setting Button");
            drawerLayout.closeDrawer(GravityCompat.START);
            Intent settingIntent = new Intent(MainActivity.this, SettingActivity.class);
            // Screens launched from the drawer request closeDrawer first and start through a
            // runnable posted 300 ms later.
            new Handler().postDelayed(new TransitionStarter(this, settingIntent), 300);
        } else if (view == removeAdsMenuButton) {
            AnalyticsTracker.getInstance(MainActivity.this).sendEvent(this, "Main Screen", "Main Screen", "Click Remove Ads Button Menu");
            drawerLayout.closeDrawer(GravityCompat.START);
            Intent removeAdsIntent = new Intent(MainActivity.this, SettingActivity.class);
            new Handler().postDelayed(new RefreshAdTask(this), 300);
        } else if (view == storeContainer) {
            AnalyticsTracker.getInstance(MainActivity.this).sendEvent(this, "Main Screen", "Main Screen", "Click Store Button");
            drawerLayout.closeDrawer(GravityCompat.START);
            Intent storeIntent = new Intent(MainActivity.this, StoreActivity.class);
            new Handler().postDelayed(new IntentStarter(this, storeIntent), 300);
        } else if (view == removeAdsButton) {
            AnalyticsTracker.getInstance(MainActivity.this).sendEvent(this, "Main Screen", "Main Screen", "Click Remove Ads Button Top");
            // Before onBillingInitialized sets isBillingReady the click is logged but no purchase
            // flow starts.
            if (isBillingReady)
                billingProcessor.purchase(this, AdsManager.getInstance().getRemoveAds2());
        }
    }

    /**
     * Consumes every touch on the popup and tutorial containers so nothing behind them reacts.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Dispatches EventBus commands by string; commands with no case fall through and are ignored.
     * Open commands check isShowing or isOpen first, so repeats do not show an overlay twice.
     */
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_click_playlist":
                if (!detailPlaylistView.isShowing()) {
                    detailPlaylistView.show(detailPlaylistView, eventBusEntity.getPlaylistEntity());
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_edit_playlist":
                if (!editPlaylistView.isOpen() && eventBusEntity.getPlaylistEntity() != null) {
                    editPlaylistView.show(editPlaylistView, eventBusEntity.getPlaylistEntity());
                }
                break;
            // These two online-playlist commands are accepted and deliberately do nothing.
            case "com.velsarix.musicplayer.mp3player.on_delete_online_playlist":
                break;
            case "com.velsarix.musicplayer.mp3player.on_rename_online_playlist":
                break;
            case "com.velsarix.musicplayer.mp3player.on_rename_playlist":
            // Refreshes the fragment at pager index 3, which the cast requires to be a
            // PlaylistFragment; any other type throws ClassCastException.
            case "com.velsarix.musicplayer.mp3player.on_back_from_detail_playlist":
                ((PlaylistFragment) pagerAdapter.getFragments().get(3)).refreshPlaylists();
                break;
            case "com.velsarix.musicplayer.mp3player.on_delete_playlist":
                if (eventBusEntity.getPlaylistEntity() != null) {
                    MediaStoreHelper.deletePlaylist(this, eventBusEntity.getPlaylistEntity().getId());
                    if (detailPlaylistView.isShowing())
                        detailPlaylistView.hide(detailPlaylistView);
                    ((PlaylistFragment) pagerAdapter.getFragments().get(3)).refreshPlaylists();
                }
                // The toast is shown even when the event carried no playlist and nothing was
                // deleted.
                ToastUtils.showShortToast(this, getString(R.string.es));
                break;
            case "com.velsarix.musicplayer.mp3player.on_add_song_to_playlist":
                if (!addSongView.isShowing()) {
                    addSongView.show(addSongView, eventBusEntity.getPlaylistEntity());
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_open_album":
                if (!detailAlbumView.isShowing()) {
                    detailAlbumView.show(detailAlbumView, eventBusEntity.getAlbumEntity());
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_open_artist":
                if (!detailArtistView.isShowing()) {
                    detailArtistView.show(detailArtistView, eventBusEntity.getArtistEntity());
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_accept_animation_tutorial":
                tutorialContainer.setVisibility(View.GONE);
                break;
            case "com.velsarix.musicplayer.mp3player.on_request_permission":
                // Request code 1 ties this call to onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, PermissionHelper.REQUIRED_PERMISSIONS, 1);
                break;
            case "com.velsarix.musicplayer.mp3player.on_request_draw_overlay_permission":
                // MIUI needs its own permission editor; fall back to the app details screen
                if (OverlayHelper.isMiuiDevice()) {
                    // Tries two permission-editor activities in turn and falls back to the app
                    // details screen; all three use request code 2, so onActivityResult rechecks
                    // the permission on return, and the fallback shows a different hint.
                    try {
                        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                        intent.putExtra("extra_pkgname", getPackageName());
                        startActivityForResult(intent, 2);
                        ToastUtils.showLongToast(this, getString(R.string.cc));
                    } catch (Exception e) {
                        try {
                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            intent.putExtra("extra_pkgname", getPackageName());
                            startActivityForResult(intent, 2);
                            ToastUtils.showLongToast(this, getString(R.string.cc));
                        } catch (Exception e1) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivityForResult(intent, 2);
                            ToastUtils.showLongToast(this, getString(R.string.cd));
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 2);
                }
                break;
            // Repeats the loading that onCreate does for returning users, then starts services
            // through ServiceStarterRunnable after 1000 ms.
            case "com.velsarix.musicplayer.mp3player.on_start_init_data_in_main":
                AnalyticsTracker.getInstance(this).sendEvent(this, "Main Screen", "Main Screen", "Show Main Screen");
                loadMusicData();
                loadPlaylistData();
                ThemeManager.getInstance(this);
                new Handler().postDelayed(new ServiceStarterRunnable(this), 1000);
                break;
            case "com.velsarix.musicplayer.mp3player.on_show_popup_song_more":
                ViewAnimator.fadeIn(popupSongMoreView, 300);
                break;
            case "com.velsarix.musicplayer.mp3player.on_hide_popup_song_more":
                ViewAnimator.fadeOutInvisible(popupSongMoreView, 300);
                break;
            case "com.velsarix.musicplayer.mp3player.on_change_language_suggest":
                // Restarts the screen through MainRestartRunnable after 300 ms and stops a running
                // swipe service when swipe is enabled.
                new Handler().postDelayed(new MainRestartRunnable(this), 300);
                if (AppPreferences.isSwipeEnabled(MainActivity.this)) {
                    SwipeService swipeInstance = SwipeService.getInstance();
                    if (swipeInstance != null) {
                        swipeInstance.stopSelf();
                    }
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_update_current_playlist":
            case "com.velsarix.musicplayer.mp3player.on_update_current_video_list":
                // Enables the panel only once, the first time a playlist or video list becomes
                // current.
                if (!slidingPanel.isTouchEnabled()) {
                    slidingPanel.setTouchEnabled(true);
                    nowPlayingBottomBar.setEnabled(true);
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_open_edit_tag":
                if (!editMusicTagView.isOpen()) {
                    editMusicTagView.show(eventBusEntity.getSongEntity());
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_update_song_info":
            case "com.velsarix.musicplayer.mp3player.on_update_video_info":
                // Song and video info updates both reload album art for the currently playing
                // path.
                requestSongInfo();
                break;
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Acts only for the remove-ads product with non-null details. If reloading owned purchases
     * succeeds, the ads flag is set, listeners are notified and both buttons are hidden; if it
     * fails, the analytics below still run.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        if (details != null) {
            if (productId.equals(AdsManager.getInstance().getRemoveAds2())) {
                if (billingProcessor.loadOwnedPurchasesFromGoogle()) {
                    boolean isPurchased = billingProcessor.isPurchased(productId);
                    AdsManager.getInstance().setAdsEnabled(isPurchased);
                    AdsManager.getInstance().notifyListeners(isPurchased);
                    removeAdsButton.setVisibility(View.GONE);
                    removeAdsMenuButton.setVisibility(View.GONE);
                }

                long firstTime = SwipePrefs.getFirstTimeUse(this);
                long now = System.currentTimeMillis();
                // Days since first use by whole-day truncation: 259,200,000 ms becomes 259,200 s
                // and then 3, logged as "3day".
                long time = (now - firstTime) / 1000;
                int day = (int) (time / 86400);
                Bundle bundle = new Bundle();
                bundle.putString("purchase_time", day + "day");
                bundle.putString("purchase_pack", productId);
                bundle.putString("order_id", details.purchaseInfo.purchaseData.orderId);

                // First_Purchase is logged and flagged only when the network is up; offline it is
                // not flagged, so a later purchase can still log it.
                if (!SwipePrefs.isFlagSet(this, "First_Purchase")) {
                    if (NetworkUtil.isNetworkAvailable(this)) {
                        Analytics.getInstance(this).logEvent("First_Purchase", bundle);
                        SwipePrefs.setFlag(this, "First_Purchase");
                    }
                }

                Analytics.getInstance(this).logEvent("Purchase", bundle);

                String purchase_count = SwipePrefs.getString(this, "purchase_count");
                // The stored count is a string: empty becomes "1", and "1" becomes "2" on the next
                // purchase.
                if (purchase_count.equals(""))
                    SwipePrefs.setString(this, "purchase_count", "1");
                else
                    SwipePrefs.setString(this, "purchase_count", (Integer.parseInt(purchase_count) + 1) + "");
                Analytics.getInstance(this).logEvent("purchase_count", SwipePrefs.getString(this, "purchase_count"));

                String purchase_value = SwipePrefs.getString(this, "purchase_value");
                // The running total is kept as a string of a double; each purchase adds the
                // listing's priceValue, so two purchases at 2.99 store about 5.98.
                if (purchase_value.equals(""))
                    SwipePrefs.setString(this, "purchase_value", billingProcessor.getPurchaseListingDetails(productId).priceValue + "");
                else {
                    double value = Double.parseDouble(purchase_value) + billingProcessor.getPurchaseListingDetails(productId).priceValue;
                    SwipePrefs.setString(this, "purchase_value", value + "");
                }
                Analytics.getInstance(this).logEvent("purchase_value", SwipePrefs.getString(this, "purchase_value"));
            }
        }
    }

    /**
     * Prints any throwable, then maps the known codes 0 through 8, except 2, to a logged message;
     * any other code returns without logging.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        String message;
        switch (errorCode) {
            case 6:
                message = "> Fatal error during the API action - BILLING_RESPONSE_RESULT_ERROR";
                break;
            case 1:
                message = "> User pressed back or canceled a dialog - BILLING_RESPONSE_RESULT_USER_CANCELED";
                break;
            case 3:
                message = "> Billing API version is not supported for the type requested - BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE";
                break;
            case 4:
                message = "> Requested product is not available for purchase - BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE";
                break;
            case 5:
                message = "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest - BILLING_RESPONSE_RESULT_DEVELOPER_ERROR";
                break;
            case 7:
                message = "> Failure to purchase since item is already owned - BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED";
                break;
            case 8:
                message = "> Failure to consume since item is not owned - BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED";
                break;
            case 0:
                message = "> Success - BILLING_RESPONSE_RESULT_OK";
                break;
            default:
                return;
        }
        Log.e("onBillingError", message);
    }

    /**
     * Runs only when the billing service is available and one-time purchases are supported. The
     * purchase state of the remove-ads product sets the ads flag and button visibility; when not
     * purchased it also posts an ads-swipe update and asks for a full-screen ad unless the
     * tutorial is showing.
     */
    @Override
    public void onBillingInitialized() {
        if (BillingProcessor.isIabServiceAvailable(this)) {
            try {
                if (billingProcessor.isOneTimePurchaseSupported()) {
                    isBillingReady = true;

                    String removeAdsId = AdsManager.getInstance().getRemoveAds2();
                    boolean isPermanentSubscribe = billingProcessor.isPurchased(removeAdsId);
                    AdsManager.getInstance().setAdsEnabled(isPermanentSubscribe);
                    if (removeAdsButton != null) {
                        if (isPermanentSubscribe) {
                            removeAdsButton.setVisibility(View.GONE);
                            removeAdsMenuButton.setVisibility(View.GONE);
                        } else {
                            removeAdsButton.setVisibility(View.VISIBLE);
                            removeAdsMenuButton.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_ads_swipe"));
                            if (animationTutorialView != null && !animationTutorialView.isShowing()) {
                                showAdIfNeeded();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                isBillingReady = false;
            }
        }
    }

    /**
     * Counts starts between loads; for example with a threshold of 3, a stored count of 2 becomes
     * 3 and the HUD is dismissed, then the next call shows the HUD, resets the count to 1 and
     * loads an AdMob interstitial whose closing is handled by MainAdClosedListener.
     */
    final void showInterstitialAd() {
        try {
            // Loads an interstitial only once the start counter has reached the configured threshold
            int num = AppPreferences.getStartAppCount(this);
            if (interstitialAd != null || num < RemoteConfigManager.getInstance().getStartAppFullAdsCount()) {
                AppPreferences.setStartAppCount(this, num + 1);
                if (progressHud != null && progressHud.isShowing()) {
                    try {
                        progressHud.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                if (progressHud != null && !progressHud.isShowing()) {
                    try {
                        progressHud.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                AppPreferences.setStartAppCount(this, 1);
                interstitialAd = new InterstitialAd(this);
                AdRequest request = AdsManager.getInstance().buildAdmobInterstitialRequest(this, interstitialAd);
                // A null request means no load happens, so the HUD is dismissed right away instead
                // of waiting for a listener.
                if (request != null) {
                    interstitialAd.setAdListener(new MainAdClosedListener(this));
                    interstitialAd.loadAd(request);
                } else {
                    if (progressHud != null && progressHud.isShowing()) {
                        try {
                            progressHud.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while loading also dismisses the HUD so the non-cancelable spinner does
            // not stay on screen.
            if (progressHud != null && progressHud.isShowing()) {
                try {
                    progressHud.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPanelSlide(View view, float offset) {
        if (offset < 0.25) {
            nowPlayingBottomBar.setAlpha(1 - 4 * offset);
        } else {
            nowPlayingBottomBar.setAlpha(0);
        }
        nowPlayingContainer.setAlpha(offset);
    }

    @Override
    public void onPanelStateChanged(View view, PanelState previousState, PanelState newState) {
        if (newState == PanelState.COLLAPSED) {
            AppPreferences.setMainSlidingState(this, 0);
            tutorialContainer.setVisibility(View.GONE);
            nowPlayingBottomBar.setVisibility(View.VISIBLE);
            nowPlayingContainer.setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else if (newState == PanelState.EXPANDED) {
            AppPreferences.setMainSlidingState(this, 1);
            AnalyticsTracker.getInstance(this).sendEvent(this, "Now Playing Screen", "Now Playing Screen", "Show Now Playing Screen");
            tutorialContainer.setVisibility(View.GONE);
            nowPlayingBottomBar.setVisibility(View.GONE);
            nowPlayingContainer.setVisibility(View.VISIBLE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else if (newState == PanelState.DRAGGING) {
            tutorialContainer.setVisibility(View.VISIBLE);
            nowPlayingBottomBar.setVisibility(View.VISIBLE);
            nowPlayingContainer.setVisibility(View.VISIBLE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            if (previousState == PanelState.COLLAPSED) {
                AnalyticsTracker.getInstance(this).sendEvent(this, "Main Screen", "Main Screen", "Click Bottom Bar to Show Now Playing");
            }
        }
    }

    /**
     * Full-screen ads are considered only when AdsManager's isAdsEnabled is false and remote
     * config enables start ads. When AdMob is not active a Facebook full ad is tried with the same
     * start counter; otherwise, or when createFbFullAd returns null, control passes to
     * showInterstitialAd.
     */
    private void showAdIfNeeded() {
        if (!AdsManager.getInstance().isAdsEnabled()) {
            if (RemoteConfigManager.getInstance().isStartAppFullAdsEnabled()) {
                int num = AppPreferences.getStartAppCount(this);
                if (!AdsManager.getInstance().isAdmobActive()) {
                    if (facebookAd != null || num < RemoteConfigManager.getInstance().getStartAppFullAdsCount()) {
                        AppPreferences.setStartAppCount(this, num + 1);
                        if (progressHud != null && progressHud.isShowing()) {
                            try {
                                progressHud.dismiss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        return;
                    }
                    if (progressHud != null && !progressHud.isShowing()) {
                        try {
                            progressHud.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // The Facebook path loads without resetting the start counter; MainAdListener
                    // handles the loaded ad.
                    facebookAd = AdsManager.getInstance().createFbFullAd(this);
                    if (facebookAd != null) {
                        facebookAd.setAdListener(new MainAdListener(this));
                        facebookAd.loadAd();
                        return;
                    }
                }
                showInterstitialAd();
            }
        }
    }

    /**
     * Runs UsageTrackingTask with this activity as its argument.
     */
    private void loadMusicData() {
        new UsageTrackingTask().execute(this);
    }

    /**
     * Runs OpenAppTimeTask with this activity as its argument.
     */
    private void loadPlaylistData() {
        new OpenAppTimeTask().execute(this);
    }

    /**
     * With a network, sends device details to StartAppClient and handles the reply in
     * StartAppCallback; this path does not create the billing processor. Without a network, the
     * billing processor is created and initialized here.
     */
    private void loadStartAppConfig() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            String gauId;
            // The identifier comes from MediaStorage when all permissions are granted, and from
            // the Android ID otherwise.
            if (PermissionHelper.hasAllPermissions(this)) {
                gauId = MediaStorage.loadKey();
            } else {
                gauId = DeviceInfo.getAndroidId(this);
            }
            String apiLevel = DeviceInfo.getSdkVersion();
            String networkOperator = DeviceInfo.getNetworkOperatorName(this);
            String kernelVersion = DeviceInfo.getKernelVersion();
            String modelNumber = DeviceInfo.getDeviceModel();
            String versionCode = DeviceInfo.getVersionCode();
            String referer = AppPreferences.getReferrer(this);
            String cpuinfo = DeviceInfo.getCpuInfo();
            StartAppClient.create(this).fetchStartApp("startApp",
                    "user3", gauId, apiLevel, networkOperator,
                    kernelVersion, modelNumber, versionCode,
                    "android", cpuinfo, "iplaymusic2018",
                    referer, getPackageName()).enqueue(new StartAppCallback(this));
        } else {
            // The license key stays null unless AdsManager has an exploitation value.
            String licenseKey = null;
            if (AdsManager.getInstance().getExploitation() != null) {
                licenseKey = AdsManager.getInstance().getPublicKey();
            }
            billingProcessor = new BillingProcessor(this, licenseKey, this);
            billingProcessor.initialize();
        }
    }

    /**
     * Expects the tab strip's first child to be a LinearLayout of TextViews. Each tab gets small
     * text, a ripple background, a click listener with its index, and the first tab bold in color
     * fo with the rest regular in fv.
     */
    public void styleTabs() {
        tabStripLayout = (LinearLayout) tabStrip.getChildAt(0);
        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        for (int i = 0; i < tabStripLayout.getChildCount(); i++) {
            TextView view = (TextView) tabStripLayout.getChildAt(i);
            view.setTextSize(12);
            view.setBackgroundResource(outValue.resourceId);
            view.setPadding(1, 1, 1, 1);
            view.setSingleLine();
            // Labels longer than 10 characters keep the first 9 and add "..", so an 11-letter
            // label ABCDEFGHIJK becomes ABCDEFGHI..
            if (view.getText().toString().length() > 10) {
                String newStr = view.getText().subSequence(0, 9) + "..";
                view.setText(newStr);
            }
            view.setOnClickListener(new MainTabClickListener(this, i));
            if (i == 0) {
                view.setTypeface(boldTypeface);
                view.setTextColor(getResources().getColor(R.color.fo));
            } else {
                view.setTypeface(regularTypeface);
                view.setTextColor(getResources().getColor(R.color.fv));

            }
        }
    }

    /**
     * Uses an empty path when the service is absent, no track is current or the playlist is empty;
     * otherwise the current song's path goes to AlbumArtTask, and AlbumArtCallback receives the
     * result.
     */
    private void requestSongInfo() {
        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        String songPath = "";
        if (service != null && service.getCurrentIndex() != -1 && service.getPlaylist().size() != 0) {
            songPath = service.getPlaylist().get(service.getCurrentIndex()).getSongpath();
        }
        new AlbumArtTask(new AlbumArtCallback(this)).execute(songPath);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent && intent.getAction() != null) {
            if (intent.getAction().equals("open_now_playing_local")) {
                if (intent.getExtras() != null && intent.getExtras().containsKey("tab_name"))
                    return;
                new Handler().postDelayed(new ExpandPanelRunnable(this), 100);
            } else if (intent.getAction().equals("open_now_playing_online")) {
                if (intent.getExtras() != null && intent.getExtras().containsKey("tab_name"))
                    return;
                new Handler().postDelayed(new ExpandPanelRetryRunnable(this), 100);
            }
        }
    }

    void showUpdateDialog(StartAppResponse response) {
        // 14 is the version code this build compares against
        if (response != null && response.getUpdate() != null && response.getUpdate().getStatus() == 1 && 14 < response.getUpdate().getVersionCode())
            new UpdateDialog(this, response).show();
    }

    /**
     * Runs once per install because it marks the suggestion shown before building the list.
     * English is always first; each available locale of the given country whose language is
     * supported adds one entry, and contains depends on SuggestLanguageEntity equality to skip
     * repeats.
     */
    void showLanguageSuggestDialog(String country) {
        if (country != null && !AppPreferences.isShowSuggestLanguage(this)) {
            AppPreferences.markSuggestLanguageShown(this);
            ArrayList<SuggestLanguageEntity> suggestLanguageEntities = new ArrayList<>();
            suggestLanguageEntities.add(new SuggestLanguageEntity("English", "en", false));
            for (Locale locale : Locale.getAvailableLocales()) {
                if (locale.getCountry().equalsIgnoreCase(country) && LocaleHelper.isSupportedLanguage(locale.getLanguage())) {
                    SuggestLanguageEntity entity = new SuggestLanguageEntity(LocaleHelper.getLanguageName(locale.getLanguage()), locale.getLanguage(), false);
                    if (!suggestLanguageEntities.contains(entity)) {
                        suggestLanguageEntities.add(entity);
                    }
                }
            }

            // The dialog opens only when at least one local language joined English, and that
            // first local entry is pre-checked; a country yielding only English shows nothing yet
            // still counts as shown.
            if (suggestLanguageEntities.size() > 1) {
                suggestLanguageEntities.get(1).setChecked(true);
                // A Locale with only a country gives getDisplayCountry, the country's name in the
                // device's default language, for the dialog title.
                Locale locale = new Locale("", country);
                LanguageSuggestDialog dialog = new LanguageSuggestDialog(this, locale.getDisplayCountry(), suggestLanguageEntities);
                dialog.show();
            }
        }
    }
}
