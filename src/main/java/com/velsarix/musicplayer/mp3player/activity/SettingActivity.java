/*
 * Settings screen that loads saved preferences into two switches, a display-mode label and a
 * language label, and writes user changes back through AppPreferences. Turning the swipe switch on
 * starts SwipeService. Turning it off opens a RateDialog, whose onPositive and onNegative
 * callbacks either disable swipe and stop both services or restore the switch. Two one-shot ignore
 * flags stop programmatic setChecked calls from being handled as user actions. At most one banner
 * ad is added to its container, and the lifecycle callbacks keep a "setting running" preference in
 * step with the screen's state.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.common.StoreHolder;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStorage;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ServiceUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.rating.BaseActivity;
import com.velsarix.musicplayer.mp3player.service.BubblesService;
import com.velsarix.musicplayer.mp3player.service.SwipeService;
import com.velsarix.musicplayer.mp3player.user.AdsManager;
import com.velsarix.musicplayer.mp3player.user.RemoteConfigManager;
import com.velsarix.musicplayer.mp3player.view.dialog.RateDialog;
import com.velsarix.musicplayer.mp3player.view.dialog.RateListener;
import com.velsarix.musicplayer.mp3player.view.popup.LanguagePopup;
import com.velsarix.musicplayer.mp3player.view.popup.SwipeTypePopup;
import com.velsarix.musicplayer.mp3player.view.viewgroup.MusicFolderView;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, RateListener {

    static final String className = SettingActivity.class.getName();

    private ImageButton backButton;
    private SwitchCompat swipeSwitch, optionSwitch;
    private RelativeLayout optionLayout;
    TextView modeText;
    RelativeLayout fadeLayout;

    private TextView folderNameText;
    private RelativeLayout musicFolderButton;
    private MusicFolderView musicFolderView;
    private RelativeLayout musicFolderContainer;

    private RateDialog swipeDialog;
    /**
     * Set true before a programmatic setChecked(true), so that onCheckedChanged consumes that one
     * callback instead of saving the preference, starting the service and showing a toast. The
     * handler resets it to false after one use.
     */
    private boolean ignoreSwipeCheck = true;
    /**
     * Same one-shot role for optionSwitch. initData clears it when menu swipe starts disabled, so
     * the first real toggle is saved.
     */
    private boolean ignoreOptionCheck = true;
    /**
     * Created while the activity is built and shared by both switches' calls to
     * MediaStoreHelper.disableViewTemporarily.
     */
    private Handler handler = new Handler();

    AdView adView;
    RelativeLayout adContainer;
    com.facebook.ads.AdView facebookAd;

    private void loadAds() {
        // A banner is shown only when AdsManager reports ads as not enabled and the remote banner
        // flag for this screen is on. AdMob is used when active, otherwise the Facebook banner.
        if (!AdsManager.getInstance().isAdsEnabled() && RemoteConfigManager.getInstance().isBannerSettingAdsEnabled()) {
            if (AdsManager.getInstance().isAdmobActive()) {
                // The null checks mean a repeated call never adds a second banner view to
                // adContainer.
                if (adView == null) {
                    adView = new AdView(this);
                    adContainer.addView(adView);
                    AdRequest adRequest = AdsManager.getInstance().buildAdmobBannerRequest(this, adView);
                    // If no request is built, the AdView stays in the container without loading
                    // anything.
                    if (adRequest != null) {
                        adView.loadAd(adRequest);
                    }
                }
            } else {
                if (facebookAd == null) {
                    facebookAd = AdsManager.getInstance().createFbBannerAd(this);
                    // createFbBannerAd may return null, in which case nothing is added or loaded.
                    if (facebookAd != null) {
                        adContainer.addView(facebookAd);
                        facebookAd.setAdListener(new SettingAdListener(this));
                        facebookAd.loadAd();
                    }
                }
            }
        }
    }

    @Override
    protected void initViews() {
        // app buttons
        backButton = (ImageButton) findViewById(R.id.gm);

        // setting buttons
        swipeSwitch = (SwitchCompat) findViewById(R.id.v8);
        optionSwitch = (SwitchCompat) findViewById(R.id.v7);
        optionLayout = (RelativeLayout) findViewById(R.id.pq);
        modeText = (TextView) findViewById(R.id.wu);

        fadeLayout = (RelativeLayout) findViewById(R.id.pl);
        folderNameText = (TextView) findViewById(R.id.wt);
        musicFolderButton = (RelativeLayout) findViewById(R.id.po);
        musicFolderContainer = (RelativeLayout) findViewById(R.id.pm);

        // ad container
        adContainer = (RelativeLayout) findViewById(R.id.p4);

        // Built after musicFolderContainer is found, because the view is created inside that
        // container.
        musicFolderView = MusicFolderView.create(this, musicFolderContainer);

        backButton.setOnClickListener(this);
        // Listeners are attached here, before initData applies the saved states, which is why the
        // ignore flags exist.
        swipeSwitch.setOnCheckedChangeListener(this);
        optionSwitch.setOnCheckedChangeListener(this);
        optionLayout.setOnClickListener(this);
        folderNameText.setOnClickListener(this);
        musicFolderButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // setting
        if (AppPreferences.isSwipeEnabled(this)) {
            // The listener is already attached, so this can fire onCheckedChanged with isChecked
            // true. ignoreSwipeCheck, still true from its initializer, absorbs that call.
            swipeSwitch.setChecked(true);
        } else {
            swipeSwitch.setChecked(false);
            // The flag is cleared so that the user's first switch-on is saved rather than
            // absorbed.
            ignoreSwipeCheck = false;
        }
        if (AppPreferences.isMenuSwipeEnabled(this)) {
            optionSwitch.setChecked(true);
        } else {
            optionSwitch.setChecked(false);
            ignoreOptionCheck = false;
        }

        int selectedShowType = AppPreferences.getSelectedShowType(this);
        // Example: a stored type of 1 shows R.string.i9, and any value other than 0 or 1 falls
        // back to R.string.ge.
        if (selectedShowType == 0) {
            modeText.setText(R.string.da);
        } else if (selectedShowType == 1) {
            modeText.setText(R.string.i9);
        } else {
            modeText.setText(R.string.ge);
        }
        // folderNameText shows the saved language's name, and clicking it opens the LanguagePopup
        // in onClick.
        folderNameText.setText(AppPreferences.getSelectedLanguage(this).getName());

        loadAds();
    }

    @Override
    public void onPositive() {
        // Runs when the disable is confirmed in the dialog opened by onCheckedChanged. The
        // preference is saved as false, then SwipeService is stopped only if it is running, and
        // BubblesService is stopped either way.
        AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Setting Screen", "Setting Screen", "Control Enable Swipe", "swipe disable");
        Analytics.getInstance(this).logEvent("enable_swipe_status", "false");
        AppPreferences.setSwipeEnabled(this, false);
        if (ServiceUtils.isServiceRunning(this, SwipeService.class)) {
            SwipeService.getInstance().stopSelf();
        }
        stopService(new Intent(this, BubblesService.class));
        ToastUtils.showShortToast(this, getString(R.string.h4));
        swipeDialog.dismiss();
    }

    @Override
    public void onNegative() {
        // Setting the flag before re-checking makes onCheckedChanged swallow the resulting
        // callback, so a cancelled disable leaves preferences and services as they were.
        ignoreSwipeCheck = true;
        swipeSwitch.setChecked(true);
        swipeDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; cancelled picks and other codes are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                // Converts the picked tree URI into the document URI of its root so MediaStorage
                // can resolve a file path. Any exception, including one from a null intent or null
                // data, is printed and the pick is dropped.
                Uri uri = DocumentsContract.buildDocumentUriUsingTree(data.getData(),
                        DocumentsContract.getTreeDocumentId(data.getData()));
                String path = MediaStorage.getPathFromUri(this, uri);
                // The resolved path is posted with this action string for EventBus subscribers to
                // handle.
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_pick_music_folder", path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the music folder view if it is open, and the user stays on this
        // screen.
        if (musicFolderView.isShowing()) {
            AnalyticsTracker.getInstance(this).sendEvent(this, "Setting Screen", "Music Folder Screen", "Click Back Bottom");
            musicFolderView.hide();
        } else {
            AnalyticsTracker.getInstance(this).sendEvent(this, "Setting Screen", "Setting Screen", "Click Back Bottom");
            // When StoreHolder.storeLoaded is set, it is reset and MainActivity is started in a
            // fresh task that clears existing activities, before normal back handling finishes
            // this one.
            if (StoreHolder.storeLoaded) {
                StoreHolder.storeLoaded = false;
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.a_, R.anim.ac);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == swipeSwitch) {
            // Each change, including absorbed ones, passes the shared handler and 1000 to
            // disableViewTemporarily for the switch that changed.
            MediaStoreHelper.disableViewTemporarily(handler, swipeSwitch, 1000);
            if (isChecked) {
                if (ignoreSwipeCheck) {
                    ignoreSwipeCheck = false;
                } else {
                    AnalyticsTracker.getInstance(this).sendEventWithLabel(this, "Setting Screen", "Setting Screen", "Control Enable Swipe", "swipe enable");
                    Analytics.getInstance(this).logEvent("enable_swipe_status", "true");
                    AppPreferences.setSwipeEnabled(this, true);
                    if (!ServiceUtils.isServiceRunning(this, SwipeService.class)) {
                        startService(new Intent(this, SwipeService.class));
                        AnalyticsTracker.getInstance(this).sendEvent(this, "Service", "Swipe Service", "Restart Service From Enable Setting");
                    }
                    ToastUtils.showShortToast(this, getString(R.string.h5));
                }
            } else {
                // confirm before disabling swipe
                swipeDialog = new RateDialog(this, this);
                // The preference stays true until the dialog's onPositive runs. A new dialog is
                // created on every uncheck and kept in swipeDialog so the callbacks can dismiss
                // it.
                swipeDialog.show();
            }
        } else if (buttonView == optionSwitch) {
            MediaStoreHelper.disableViewTemporarily(handler, optionSwitch, 1000);
            if (isChecked) {
                if (ignoreOptionCheck) {
                    ignoreOptionCheck = false;
                } else {
                    AppPreferences.setMenuSwipeEnabled(this, true);
                }
            } else {
                // Switching off is saved at once, with no confirmation and no ignore check.
                AppPreferences.setMenuSwipeEnabled(this, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            AnalyticsTracker.getInstance(this).sendEvent(this, "Setting Screen", "Setting Screen", "Click Back Top");
            // Same relaunch rule as onBackPressed, but this path always calls finish() and skips
            // the music folder check.
            if (StoreHolder.storeLoaded) {
                StoreHolder.storeLoaded = false;
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.a_, R.anim.ac);
            }
            finish();
        } else if (v == optionLayout) {
            SwipeTypePopup popup = new SwipeTypePopup(this);
            // fadeLayout fades in over 400 ms behind the popup, and the listener created with this
            // activity handles the dismiss.
            ViewAnimator.fadeIn(fadeLayout, 400L);
            popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            popup.setOnDismissListener(new SettingThemeDismissListener(this));
        } else if (v == folderNameText) {
            LanguagePopup languagePopup = new LanguagePopup(this);
            ViewAnimator.fadeIn(fadeLayout, 400L);
            languagePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            languagePopup.setOnDismissListener(new SettingDismissListener(this));
        } else if (v == musicFolderButton) {
            AnalyticsTracker.getInstance(this).sendEvent(this, "Setting Screen", "Setting Screen", "Click Music Folder Button");
            // The isShowing guard stops repeated clicks from calling show() again.
            if (!musicFolderView.isShowing()) {
                musicFolderView.show();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.applyScreenSettings(this);
        // The content view must be set before initViews looks up views, and initViews must run
        // before initData uses those fields.
        setContentView(R.layout.a6);
        AnalyticsTracker.getInstance(this).sendEvent(this, "Setting Screen", "Setting Screen", "Show Setting Screen");
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The flag is set in onStart and onResume and cleared in onPause, onStop and here.
        // Example: another activity that only pauses this one leaves the flag false until onResume
        // sets it true again.
        AppPreferences.setSettingActivityRunning(this, false);
        if (musicFolderView != null) {
            musicFolderView = null;
        }
        // Destroys whichever banner type loadAds created.
        if (adView != null) {
            adView.destroy();
        }
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        AppPreferences.setSettingActivityRunning(this, false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPreferences.setSettingActivityRunning(this, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppPreferences.setSettingActivityRunning(this, true);
    }

    @Override
    protected void onStop() {
        AppPreferences.setSettingActivityRunning(this, false);
        super.onStop();
    }
}
