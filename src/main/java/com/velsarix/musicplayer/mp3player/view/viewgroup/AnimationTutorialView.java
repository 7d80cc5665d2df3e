/*
 * Runs a full-screen onboarding overlay that walks the user through an intro panel, then
 * runtime-permission and draw-over-apps grants, then a final "try" panel, while showing a loading
 * bar and optional banner or native ads. A caller builds it with create, which stores the target
 * container through setTag, and then calls showWithAnimation, which registers a system-dialog
 * receiver and EventBus, adds the view to the container and looks up every child view in
 * initViews. After that, button clicks post EventBus commands for the host to act on, and the host
 * answers with commands that getEventBus turns into the permissionGranted and overlayGranted flags
 * and matching widget states. Either hide method tears down the receiver and the EventBus
 * registration, so they must only run after showWithAnimation.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.user.AdsManager;
import com.velsarix.musicplayer.mp3player.user.RemoteConfigManager;
import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AesCrypto;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.NetworkUtil;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.mediastore.OverlayHelper;
import com.velsarix.musicplayer.mp3player.receiver.SystemDialogReceiverManager;
import com.velsarix.musicplayer.mp3player.view.dialog.ConfirmDialog;
import com.velsarix.musicplayer.mp3player.view.dialog.ConfirmListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Full-screen onboarding overlay with three steps: intro, permission/overlay grants, then the
 * "try" step. It also shows a loading bar and optional ads, and is driven by EventBus commands. It
 * must be created through create so that a container is known before showWithAnimation is called.
 */
public class AnimationTutorialView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, ConfirmListener { static final String TAG = AnimationTutorialView.class.getCanonicalName();

    /**
     * dialogLayout is faded in, and termsLayout hidden, only when hideTermsLayout runs on entering
     * the try step.
     */
    RelativeLayout dialogLayout;
    LinearLayout termsLayout;
    TextView progressDetailText;

    /**
     * adContainer receives whichever banner loadBannerOrInterstitialAd creates. bannerAdView holds
     * the AdMob banner and interstitialAd holds the Facebook banner view. Each stays null until
     * first created, and that null check keeps loading to at most once per instance.
     */
    RelativeLayout adContainer;
    AdView bannerAdView;
    com.facebook.ads.AdView interstitialAd;

    /**
     * These two AdMob native views get their asset child views bound in initViews, so the ad
     * listeners only have to hand over the loaded ad.
     */
    NativeContentAdView contentAdView;
    NativeAppInstallAdView installAdView;
    LinearLayout nativeAdContent;

    /**
     * Child views of nativeAdContent that the Facebook native ad listener fills in.
     */
    AdIconView adIconView;
    TextView adHeadline;
    MediaView adMediaView;
    TextView adBody;
    TextView adDescription;
    TextView adAdvertiser;
    Button adActionButton;
    LinearLayout adLayout;
    private RelativeLayout nativeAdLayout;



    private RoundCornerProgressBar progressBar;

    Context context;
    /**
     * Found by id inside this view in initViews. nativeAdLayout is then looked up beneath it.
     */
    private AnimationTutorialView tutorialView;
    /**
     * Created and registered in showWithAnimation and unregistered by hide and hideWithAnimation.
     * Calling either hide method before showWithAnimation reaches a null receiver.
     */
    private SystemDialogReceiverManager overlayReceiver;

    private RelativeLayout tryLayout;
    private LinearLayout allowPermissionLayout;
    private TextView allowPermissionTopButton;
    private TextView drawOverlayButton;
    private Button startButton;
    /**
     * Assigned only by the setTag override, so attachToContainer needs create, or another setTag
     * with a ViewGroup, to have run first.
     */
    ViewGroup container;
    private TextView loadingText;
    private TextView allowPermissionText, allowPermissionStatus;
    private TextView overlayText, overlayStatus;
    private ImageView allowPermissionDoneIcon,overlayDoneIcon;
    private TextView termsText;

    /**
     * showing is true from showWithAnimation until either hide method runs.
     */
    private boolean showing = false;
    /**
     * The two grant flags decide whether the start button uses the active or the "off" background
     * and whether onClick advances or opens ConfirmDialog. Both are first set in initViews and
     * then updated by refreshPermissionState and the EventBus results.
     */
    private boolean permissionGranted = false;
    private boolean overlayGranted = false;
    /**
     * Set when a permission result contains -2. Nothing in this class clears it, so from then on
     * permission taps open the app's system settings page instead of posting a new request.
     */
    private boolean permissionDeniedPermanently = false;

    /**
     * Created at construction, so it posts to the Looper of the thread that built the view.
     */
    Handler handler = new Handler();

    /**
     * Removed from the handler in every hide path, so a pending post of it cannot run after the
     * tutorial is dismissed.
     */
    Runnable hideRunnable = new TutorialShowRunnable(this);
    /**
     * Counts on_add_loading_tutorial events. It is a float so that the division by 18 in
     * getEventBus keeps its fraction.
     */
    private float progressCount = 0;
    /**
     * True only when the request came from onConfirm. After a successful grant, this chains
     * straight into the overlay request. Direct button taps reset it to false, so they do not
     * chain.
     */
    private boolean permissionRequested;

    /**
     * Number of on_notify_song_loaded events, shown in the progress detail text.
     */
    int tryCount = 0;

    NativeContentAd nativeContentAd = null;
    NativeAppInstallAd nativeAppInstallAd = null;
    /**
     * Holds the Facebook native ad created by loadNativeAdIfNeeded when AdMob is not the active
     * network.
     */
    NativeAd facebookNativeAd = null;
    private LinearLayout beforeTryLayout;
    private ImageView beforeTryImageLeft;
    private ImageView beforeTryImageRight;
    private Button continueButton;
    private WebView policyWebView;
    /**
     * True while the policy WebView has been opened from the terms link. setShowingPolicy(false)
     * clears it and hides the WebView.
     */
    private boolean showingPolicy;
    ImageView beforeTryBackground;

    /**
     * Both constructors only keep the context. Every view field stays null until initViews runs
     * from showWithAnimation.
     */
    public AnimationTutorialView(Context context) {
        super(context);
        this.context = context;
    }

    public AnimationTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Inflates without a parent. The container is only remembered through the tag and is attached
     * later in showWithAnimation.
     */
    public static AnimationTutorialView create(Context context, ViewGroup container) {
        // Inflating with a null root returns the layout's root view itself, so that root must be
        // an AnimationTutorialView or the cast throws. setTag routes through the override below,
        // which records the container.
        AnimationTutorialView view = (AnimationTutorialView) LayoutInflater.from(context).inflate(R.layout.ei, null);
        view.setTag(container);
        return view;
    }

    /**
     * Empties the container, subscribes to EventBus, adds this view, and then binds all child
     * views. The EventBus handlers touch the views that initViews assigns.
     */
    private void attachToContainer() {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        try {
            // EventBus throws when the same subscriber registers twice, so the check lets repeated
            // shows go through. Any other failure is only printed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(this);
        initViews();
    }

    /**
     * Looks up every child view, binds ad asset views, sets up the loading bar and policy WebView,
     * and wires the listeners. It then sets the two grant flags and their row states from the
     * current system state, so the start button reflects both grants from the first frame.
     */
    private void initViews() {
        AnalyticsTracker.getInstance(context).logEvent(context, "Tutorial Screen", "Tutorial Screen 1", "Show Tutorial Screen 1");
        tutorialView = findViewById(R.id.wb);
        tryLayout = findViewById(R.id.sn);
        beforeTryBackground = findViewById(R.id.jw);
        beforeTryLayout = findViewById(R.id.l6);
        beforeTryImageLeft = findViewById(R.id.ic);
        beforeTryImageRight = findViewById(R.id.ib);
        continueButton = findViewById(R.id.bt);
        allowPermissionLayout = findViewById(R.id.l5);
        allowPermissionTopButton = findViewById(R.id.bs);
        drawOverlayButton = findViewById(R.id.bq);
        startButton = findViewById(R.id.br);
        allowPermissionText = findViewById(R.id.x1);
        allowPermissionStatus =  findViewById(R.id.x2);
        overlayText = findViewById(R.id.wz);
        overlayStatus =  findViewById(R.id.x0);
        allowPermissionDoneIcon = findViewById(R.id.i7);
        overlayDoneIcon = findViewById(R.id.i8);
        termsText = findViewById(R.id.x3);
        dialogLayout = findViewById(R.id.sj);
        loadingText = findViewById(R.id.a1z);
        progressDetailText = findViewById(R.id.a1y);

        adContainer = findViewById(R.id.py);

        nativeAdLayout = tutorialView.findViewById(R.id.sk);
        contentAdView = nativeAdLayout.findViewById(R.id.av);
        installAdView = nativeAdLayout.findViewById(R.id.au);
        nativeAdContent = nativeAdLayout.findViewById(R.id.f_);
        // Binding each asset view tells the AdMob native view which child shows which asset, so a
        // later setNativeAd call can fill them.
        contentAdView.setHeadlineView(contentAdView.findViewById(R.id.d6));
        contentAdView.setImageView(contentAdView.findViewById(R.id.d7));
        contentAdView.setBodyView(contentAdView.findViewById(R.id.d4));
        contentAdView.setCallToActionView(contentAdView.findViewById(R.id.d5));
        contentAdView.setLogoView(contentAdView.findViewById(R.id.d8));
        contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.d3));

        installAdView.setHeadlineView(installAdView.findViewById(R.id.b8));
        installAdView.setBodyView(installAdView.findViewById(R.id.b6));
        installAdView.setCallToActionView(installAdView.findViewById(R.id.b7));
        installAdView.setIconView(installAdView.findViewById(R.id.b5));
        installAdView.setPriceView(installAdView.findViewById(R.id.ba));
        installAdView.setStarRatingView(installAdView.findViewById(R.id.bb));
        installAdView.setStoreView(installAdView.findViewById(R.id.bc));


        adLayout = nativeAdContent.findViewById(R.id.ao);
        adIconView = nativeAdContent.findViewById(R.id.lq);
        adHeadline = nativeAdContent.findViewById(R.id.lu);
        adMediaView = nativeAdContent.findViewById(R.id.lr);
        adBody = nativeAdContent.findViewById(R.id.ls);
        adDescription = nativeAdContent.findViewById(R.id.lo);
        adAdvertiser = nativeAdContent.findViewById(R.id.lt);
        adActionButton = nativeAdContent.findViewById(R.id.lp);

        loadingText.setText(context.getString(R.string.db) + " " + context.getString(R.string.h3) + "..." );
        progressBar = findViewById(R.id.wa);
        // A maximum of 100 lets getEventBus pass a percentage straight in. A full secondary
        // progress draws the whole track behind the primary bar.
        progressBar.setMax(100);
        progressBar.setSecondaryProgress(100);

        termsLayout = findViewById(R.id.si);
        policyWebView = findViewById(R.id.a2q);
        // Wide viewport with overview mode scales the policy page to the view width, and zoom is
        // turned off so it cannot be resized. Rendering is forced to a software layer.
        policyWebView.getSettings().setSupportZoom(false);
        policyWebView.getSettings().setLoadWithOverviewMode(true);
        policyWebView.getSettings().setUseWideViewPort(true);
        policyWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        policyWebView.setScrollbarFadingEnabled(false);
        policyWebView.getSettings().setBuiltInZoomControls(false);
        policyWebView.getSettings().setDefaultTextEncodingName("utf8");
        policyWebView.setBackgroundColor(Color.WHITE);
        policyWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        allowPermissionTopButton.setOnClickListener(this);
        drawOverlayButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        beforeTryLayout.setOnTouchListener(this);
        tryLayout.setOnTouchListener(this);
        allowPermissionLayout.setOnTouchListener(this);
        termsText.setOnClickListener(this);

        // The terms label is wrapped in <u> tags and parsed with Html.fromHtml to show it
        // underlined.
        String underlineTermService =  "<u>" + context.getString(R.string.h_)+ "</u>";
        termsText.setText(Html.fromHtml(underlineTermService));

        // Below API 23, runtime permissions are granted at install, so the permission row is
        // marked done. Only custom ROMs, as judged by OverlayHelper, can still lack the overlay
        // grant.
        if (Build.VERSION.SDK_INT < 23) {
            permissionGranted = true;
            allowPermissionTopButton.setVisibility(View.INVISIBLE);
            allowPermissionDoneIcon.setVisibility(View.VISIBLE);
            allowPermissionText.setEnabled(false);
            allowPermissionStatus.setEnabled(false);

            if (OverlayHelper.isCustomRom() && !OverlayHelper.hasOverlayPermission(context)) {
                overlayGranted = false;
                drawOverlayButton.setVisibility(View.VISIBLE);
                overlayDoneIcon.setVisibility(GONE);
                overlayText.setEnabled(true);
                overlayStatus.setEnabled(true);
            } else {
                overlayGranted = true;
                drawOverlayButton.setVisibility(View.INVISIBLE);
                overlayDoneIcon.setVisibility(View.VISIBLE);
                overlayText.setEnabled(false);
                overlayStatus.setEnabled(false);
            }


        } else {
            // From API 23, Settings.canDrawOverlays is the system's answer for the overlay grant.
            if (Settings.canDrawOverlays(context)) {
                drawOverlayButton.setVisibility(View.INVISIBLE);
                overlayDoneIcon.setVisibility(View.VISIBLE);
                overlayGranted = true;
                overlayText.setEnabled(false);
                overlayStatus.setEnabled(false);
            } else {
                drawOverlayButton.setVisibility(View.VISIBLE);
                overlayDoneIcon.setVisibility(GONE);
                overlayGranted = false;
                overlayText.setEnabled(true);
                overlayStatus.setEnabled(true);
            }

            permissionGranted = PermissionHelper.hasRuntimePermissions(context);

            if (permissionGranted) {
                allowPermissionText.setEnabled(false);
                allowPermissionStatus.setEnabled(false);
                allowPermissionTopButton.setVisibility(View.INVISIBLE);
                allowPermissionDoneIcon.setVisibility(View.VISIBLE);
            } else {
                allowPermissionText.setEnabled(true);
                allowPermissionStatus.setEnabled(true);
                allowPermissionTopButton.setVisibility(View.VISIBLE);
                allowPermissionDoneIcon.setVisibility(GONE);
            }
        }
        // The start button only looks active when both grants hold. Its click is still handled
        // either way in onClick.
        if (permissionGranted && overlayGranted) {
            startButton.setBackgroundResource(R.drawable.btn_intro_continue);
        } else {
            startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
        }
    }

    /**
     * Hides the terms block and fades in dialogLayout over 300 ms.
     */
    private void hideTermsLayout() {
        termsLayout.setVisibility(GONE);
        ViewAnimator.fadeIn(dialogLayout, 300L);
    }

    /**
     * Passes one listener per AdMob native format. Whichever format loads reaches its own
     * listener, which holds this view.
     */
    final void loadNativeAd() {
        AdsManager.getInstance().loadAdmobNativeAds(context, new ContentAdLoadedListener(this), new AppInstallAdLoadedListener(this));
    }

    /**
     * Called by the ConfirmDialog that onClick opens when the start button is pressed with a grant
     * missing. With the runtime permission granted, it moves on to the overlay step. Below API 23
     * on a ROM that is not custom, it posts nothing.
     */
    @Override
    public void onConfirm() {
        if (permissionGranted) {
            if (OverlayHelper.isCustomRom()) {
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_request_draw_overlay_permission"));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_request_draw_overlay_permission"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_draw_overlay_permisson_granted"));
                }
            }
        } else {
            // Marks this as the dialog path, so a later successful permission result clicks the
            // overlay button automatically.
            permissionRequested = true;
            if (permissionDeniedPermanently) {
                ToastUtils.showLongToast(context, context.getString(R.string.g0));
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that may
                // not be an Activity. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen
                // out of the back stack and the recents list.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                context.startActivity(intent);
            } else {
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_request_permission"));
            }
        }
    }

    /**
     * Fades in the given view and registers the receiver before attaching. It must be called once
     * per show, since each call creates and registers a new receiver and rebinds all views.
     */
    public void showWithAnimation(AnimationTutorialView tutorialView) {
        ViewAnimator.fadeIn(tutorialView, 300L);
        showing = true;
        overlayReceiver = new SystemDialogReceiverManager(context);
        overlayReceiver.createReceiver();
        overlayReceiver.register();

        attachToContainer();
        requestLayout();
    }

    /**
     * Tears down the receiver and EventBus without any animation. This view stays in the
     * container.
     */
    public void hide() {
        handler.removeCallbacks(hideRunnable);
        overlayReceiver.unregister();
        showing = false;
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the fade-out first, then unregisters at once. TutorialAnimationListener gets the view
     * so it can act when the fade ends.
     */
    public void hideWithAnimation(AnimationTutorialView tutorialView) {
        ViewAnimator.fadeOut(tutorialView, 300L, new TutorialAnimationListener(this, tutorialView));
        handler.removeCallbacks(hideRunnable);
        overlayReceiver.unregister();
        showing = false;
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Re-reads both grants from the system and refreshes their rows and the start button. Below
     * API 23, only the overlay state is re-checked, and permissionGranted and the start button
     * background are left as they were.
     */
    public void refreshPermissionState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionHelper.hasRuntimePermissions(context)) {
                permissionGranted = true;
                allowPermissionText.setEnabled(false);
                allowPermissionStatus.setEnabled(false);
                allowPermissionTopButton.setVisibility(View.INVISIBLE);
                allowPermissionDoneIcon.setVisibility(View.VISIBLE);
            } else {
                permissionGranted = false;
                allowPermissionText.setEnabled(true);
                allowPermissionStatus.setEnabled(true);
                allowPermissionTopButton.setVisibility(View.VISIBLE);
                allowPermissionDoneIcon.setVisibility(GONE);
            }
            if (Settings.canDrawOverlays(context)) {
                drawOverlayButton.setVisibility(View.INVISIBLE);
                overlayDoneIcon.setVisibility(View.VISIBLE);
                overlayGranted = true;
                overlayText.setEnabled(false);
                overlayStatus.setEnabled(false);
            } else {
                drawOverlayButton.setVisibility(View.VISIBLE);
                overlayDoneIcon.setVisibility(GONE);
                overlayGranted = false;
                overlayText.setEnabled(true);
                overlayStatus.setEnabled(true);
            }

            if (permissionGranted && overlayGranted){
                startButton.setBackgroundResource(R.drawable.btn_intro_continue);
            }else {
                startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
            }

        } else {
            if (OverlayHelper.isCustomRom() && !OverlayHelper.hasOverlayPermission(context)) {
                overlayGranted = false;
                drawOverlayButton.setVisibility(View.VISIBLE);
                overlayDoneIcon.setVisibility(GONE);
                overlayText.setEnabled(true);
                overlayStatus.setEnabled(true);
            } else {
                overlayGranted = true;
                drawOverlayButton.setVisibility(View.INVISIBLE);
                overlayDoneIcon.setVisibility(View.VISIBLE);
                overlayText.setEnabled(false);
                overlayStatus.setEnabled(false);
            }
        }
    }

    /**
     * Marks the tutorial as shown and dismisses it with animation. The "tutorial_complete"
     * analytics event is sent only once: the SwipePrefs flag is set right after logging, and it is
     * only set while online, so an offline completion leaves the event for a later call.
     */
    public void completeTutorial() {
        handler.removeCallbacks(hideRunnable);
        hideWithAnimation(AnimationTutorialView.this);
        AppPreferences.setAnimationTutorialShown(context, true);
        if (!SwipePrefs.isFlagSet(context, "tutorial_complete") && NetworkUtil.isConnected(context)){
            Analytics.getInstance(context).logEvent("tutorial_complete");
            SwipePrefs.setFlag(context, "tutorial_complete");
        }
    }

    public boolean isShowingPolicy() {
        return showingPolicy;
    }

    /**
     * Only acts when isAdsEnabled is false and remote config allows tutorial banners. It picks
     * AdMob when that network is active and otherwise the Facebook banner view. A null banner
     * request skips loading, but the empty AdView stays in adContainer.
     */
    public void loadBannerOrInterstitialAd() {
        if (!AdsManager.getInstance().isAdsEnabled() && RemoteConfigManager.getInstance().isBannerTutorialAdsEnabled()) {
            if (AdsManager.getInstance().isAdmobActive()) {
                if (bannerAdView == null) {
                    bannerAdView = new AdView(context);
                    adContainer.addView(bannerAdView);

                    AdRequest adRequest = AdsManager.getInstance().buildAdmobBannerRequest(context, bannerAdView);
                    if (adRequest != null) {
                        bannerAdView.loadAd(adRequest);
                    }
                }
            } else {
                if (interstitialAd == null) {
                    interstitialAd = AdsManager.getInstance().createFbBannerAd(context);
                    if (interstitialAd != null) {
                        adContainer.addView(interstitialAd);
                        interstitialAd.setAdListener(new TutorialFacebookAdListener(this));
                        interstitialAd.loadAd();
                    }
                }
            }
        }
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {
        // Each EventBus command is matched by its full string. A null command would throw
        // NullPointerException from the string switch.
        switch (event.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_permission_results":
                // The -2 check wins over plain denial. For example, [0, -2] marks the permission
                // permanently denied, [0, -1] shows the denial toast, and [0, 0] counts as
                // granted.
                ArrayList<Integer> grantResults = event.getPermissionsResult();
                // -2 means the permission can no longer be requested from the app
                if (grantResults.contains(-2)) {
                    permissionDeniedPermanently = true;
                    permissionGranted = false;
                    startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
                    ToastUtils.showShortToast(context, context.getString(R.string.dc));
                } else if (!grantResults.contains(PackageManager.PERMISSION_DENIED)) {
                    permissionGranted = true;
                    allowPermissionTopButton.setVisibility(View.INVISIBLE);
                    allowPermissionDoneIcon.setVisibility(View.VISIBLE);
                    allowPermissionText.setEnabled(false);
                    allowPermissionStatus.setEnabled(false);

                    if (overlayGranted) {
                        startButton.setBackgroundResource(R.drawable.btn_intro_continue);
                    } else {
                        startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
                        // permissionRequested is true only after onConfirm, so the overlay request
                        // follows a dialog-driven permission grant without a second tap.
                        if (permissionRequested) {
                            drawOverlayButton.performClick();
                        }
                    }
                } else {
                    permissionGranted = false;
                    startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
                    ToastUtils.showShortToast(context, context.getString(R.string.dc));
                }
                break;

            // Only the flag and the start button change here. The overlay row widgets keep
            // whatever state they had.
            case "com.velsarix.musicplayer.mp3player.on_draw_overlay_permisson_denied":
                AnalyticsTracker.getInstance(context).logEventWithValue(context,"Tutorial Screen", "Tutorial Screen 2", "Click Set Active Swipe", "Draw Overlay Permission Disabled");
                overlayGranted = false;
                startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
                break;

            // Posted by the host after a grant, and also by onClick and onConfirm when
            // Settings.canDrawOverlays already reports the overlay as allowed.
            case "com.velsarix.musicplayer.mp3player.on_draw_overlay_permisson_granted":
                AnalyticsTracker.getInstance(context).logEventWithValue(context,"Tutorial Screen", "Tutorial Screen 2", "Click Set Active Swipe", "Draw Overlay Permission Enabled");
                drawOverlayButton.setVisibility(View.INVISIBLE);
                overlayDoneIcon.setVisibility(View.VISIBLE);
                overlayText.setEnabled(false);
                overlayStatus.setEnabled(false);
                overlayGranted = true;

                if (permissionGranted) {
                    startButton.setBackgroundResource(R.drawable.btn_intro_continue);
                } else {
                    startButton.setBackgroundResource(R.drawable.bg_btn_intro_continue_off);
                }
                break;

            case "com.velsarix.musicplayer.mp3player.on_add_loading_tutorial":
                // Progress is the share of 18 loading events. After 9 events, 9 / 18 * 100 = 50.
                // At 18, it is exactly 100, which switches the text and starts
                // TutorialStartRunnable one second later.
                progressCount++;
                float progress = (progressCount /18) * 100 ;
                progressBar.setProgress(progress);
                Log.e(TAG, "getEventBus: progress = " + progress);
                if (progress == 100 || progressCount == 18 ){
                    loadingText.setText(context.getString(R.string.c5));
                    handler.postDelayed(new TutorialStartRunnable(this), 1000);
                }else if (event.getCurrentTime() != null){
                    loadingText.setText(context.getString(R.string.db) + " " + event.getCurrentTime() + "..." );
                    if (event.getCurrentTime().equals(context.getString(R.string.dz))){
                        progressDetailText.setVisibility(VISIBLE);
                        String text = context.getString(R.string.dk) + " " + tryCount + " " + context.getString(R.string.dw);
                        progressDetailText.setText(text);
                    }
                }
               break;

           case "com.velsarix.musicplayer.mp3player.on_notify_song_loaded":
                // The text update is posted to the handler rather than done inline, so it runs on
                // the handler's Looper thread.
                tryCount++;
                handler.post(new TutorialTextRunnable(this));
               break;

            // Same finishing steps as completeTutorial, run when the host reports the swipe view
            // opening.
            case "com.velsarix.musicplayer.mp3player.on_open_swipe":
                handler.removeCallbacks(hideRunnable);
                hideWithAnimation(this);
                AppPreferences.setAnimationTutorialShown(context, true);
                if (!SwipePrefs.isFlagSet(context, "tutorial_complete") && NetworkUtil.isConnected(context)){
                    Analytics.getInstance(context).logEvent("tutorial_complete");
                    SwipePrefs.setFlag(context, "tutorial_complete");
                }
                break;
            // Logs which step was visible when Home was pressed. The checks go intro, then
            // permissions, then try, so the first visible panel wins.
            case "com.velsarix.musicplayer.mp3player.on_home_tutorial_pressed":
                if (beforeTryLayout.getVisibility() == View.VISIBLE){
                    AnalyticsTracker.getInstance(context).logEvent(context,"Tutorial Screen", "Tutorial Screen 1", "Click Home");
                } else if (allowPermissionLayout.getVisibility() == View.VISIBLE){
                    AnalyticsTracker.getInstance(context).logEvent(context,"Tutorial Screen", "Tutorial Screen 2", "Click Home");
                } else if (tryLayout.getVisibility() == View.VISIBLE){
                    AnalyticsTracker.getInstance(context).logEvent(context,"Tutorial Screen", "Tutorial Screen 3", "Click Home");
                }
                break;
        }
    }

    public LinearLayout getLnlTutorialAnimationLayoutAllowPermission() {
        return allowPermissionLayout;
    }

    public LinearLayout getLnlTutorialAnimationLayoutBeforeTry() {
        return beforeTryLayout;
    }

    public RelativeLayout getRllTutorialAnimationLayoutTry() {
        return tryLayout;
    }


    /**
     * Same gating as the banner, using the native-ad remote flag. The Facebook path keeps the
     * created ad in facebookNativeAd, and its listener handles the result.
     */
    public void loadNativeAdIfNeeded() {
        if (!AdsManager.getInstance().isAdsEnabled() && RemoteConfigManager.getInstance().isNativeTutorialAdsEnabled()) {
            if (AdsManager.getInstance().isAdmobActive()) {
                loadNativeAd();
            } else {
                facebookNativeAd = AdsManager.getInstance().createFbNativeAd(context, new TutorialFacebookNativeAdListener(this));
            }
        }
    }

    /**
     * Compares the clicked view by identity against the wired buttons. Each branch either changes
     * panels or posts an EventBus command for the host to carry out.
     */
    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (permissionGranted && overlayGranted) {
                AnalyticsTracker.getInstance(context).logEventWithValue(context,"Tutorial Screen", "Tutorial Screen 2", "Click Start", "Start Enable");
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_start_init_data_in_main"));
                // On first run, the try step follows. When the tutorial is already marked shown,
                // the overlay is simply dismissed after the init command is posted.
                if (!AppPreferences.isAnimationTutorialShown(context)) {
                    switchToTryLayout();
                } else {
                    hideWithAnimation(AnimationTutorialView.this);
                }
            } else {
                AnalyticsTracker.getInstance(context).logEventWithValue(context,"Tutorial Screen", "Tutorial Screen 2", "Click Start", "Start Disable");
                new ConfirmDialog(context, this).show();
            }
        } else  if (v == continueButton) {
            // Cross-fades from the intro panel to the permission panel over 300 ms.
            ViewAnimator.fadeOutInvisible(beforeTryLayout, 300L);
            ViewAnimator.fadeIn(allowPermissionLayout, 300L);
            AnalyticsTracker.getInstance(context).logEvent(context,"Tutorial Screen", "Tutorial Screen 1", "Click Continue");
            AnalyticsTracker.getInstance(context).logEvent(context,"Tutorial Screen", "Tutorial Screen 2", "Show Tutorial Screen 2");
            // "open_app" is logged once, and only when connected. The flag is set right after
            // logging, so offline taps retry later.
            if (!SwipePrefs.isFlagSet(context, "open_app") && NetworkUtil.isConnected(context)){
                Analytics.getInstance(context).logEvent("open_app");
                SwipePrefs.setFlag(context, "open_app");
            }
        } else if (v == allowPermissionTopButton || v == allowPermissionText || v == allowPermissionStatus) {
            // A direct tap must not chain into the overlay request after the grant, so the
            // dialog-path flag is cleared.
            permissionRequested = false;
            if (permissionDeniedPermanently) {
                ToastUtils.showLongToast(context, context.getString(R.string.g0));
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                context.startActivity(intent);
            } else {
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_request_permission"));
            }
        } else if (v == drawOverlayButton || v == overlayText || v == overlayStatus) {
            // Custom ROMs always go through the host's overlay request. From API 23, an already
            // granted overlay is reported as granted instead of asked for again.
            permissionRequested = false;
            if (OverlayHelper.isCustomRom()) {
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_request_draw_overlay_permission"));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_request_draw_overlay_permission"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_draw_overlay_permisson_granted"));
                }
            }
        } else if (v == termsText) {
            AnalyticsTracker.getInstance(context).logEvent(context,"Tutorial Screen", "Tutorial Screen 2", "Click Terms of Service");
            // Shows the WebView and records showingPolicy before loading, so isShowingPolicy
            // reports true while the page loads. TutorialWebViewClient gets this view for its
            // callbacks.
            policyWebView.setVisibility(View.VISIBLE);
            showingPolicy = true;
            policyWebView.setWebViewClient(new TutorialWebViewClient(this));
            // The page name is appended to the base address returned by AesCrypto.decrypt for the
            // given string and key.
            policyWebView.loadUrl(AesCrypto.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "8Kc7AS2c8iXsZm11") + "privacy_policy.html");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Returning true consumes every touch on the three step panels, so touches on their empty
     * areas are not passed to views behind the overlay.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Logs step three, cross-fades from the permission panel to the try panel, and swaps the terms
     * block for dialogLayout.
     */
    private void switchToTryLayout() {
        AnalyticsTracker.getInstance(context).logEvent(context,"Tutorial Screen", "Tutorial Screen 3", "Show Tutorial Screen 3");

        ViewAnimator.fadeOutInvisible(allowPermissionLayout, 300L);
        ViewAnimator.fadeIn(tryLayout, 300L);

        hideTermsLayout();


    }

    /**
     * Passing false also hides the WebView. Passing true only sets the flag, since onClick makes
     * the WebView visible itself.
     */
    public void setShowingPolicy(boolean showingPolicy) {
        this.showingPolicy = showingPolicy;
        if (!showingPolicy){
            policyWebView.setVisibility(GONE);
        }
    }

    /**
     * Any ViewGroup tag also becomes the attach target. The tag is always stored by the superclass
     * as well, so getTag still returns it.
     */
    @Override
    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            container = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
