/*
 * Theme store screen. onCreate registers for EventBus and shows a LoadingDialog. When the dialog
 * reports success through onLoaded, the response is cached in StoreHolder, and initViews then
 * initData build the pager, tabs, banner slider, billing processor and, if allowed, a banner ad.
 * EventBus commands open theme details or start a Play purchase, and a completed purchase goes
 * through onProductPurchased to reportPurchase, which sends it to the theme server. A
 * store-running flag in preferences follows the lifecycle callbacks.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.astuetz.PagerSlidingTabStrip;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.api.BuyThemeApi;
import com.velsarix.musicplayer.mp3player.api.BuyThemeClient;
import com.velsarix.musicplayer.mp3player.common.StoreHolder;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AesCrypto;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.DeviceInfo;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStorage;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.StoreResponse;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.ThemeBanner;
import com.velsarix.musicplayer.mp3player.rating.BaseActivity;
import com.velsarix.musicplayer.mp3player.store.theme.ThemePagerAdapter;
import com.velsarix.musicplayer.mp3player.user.AdsManager;
import com.velsarix.musicplayer.mp3player.user.RemoteConfigManager;
import com.velsarix.musicplayer.mp3player.view.customview.ImageSliderItem;
import com.velsarix.musicplayer.mp3player.view.dialog.BillingStateListener;
import com.velsarix.musicplayer.mp3player.view.dialog.LoadingDialog;
import com.velsarix.musicplayer.mp3player.view.viewgroup.DetailThemeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class StoreActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        BillingProcessor.IBillingHandler, BillingStateListener {
    private ImageButton backButton;
    private PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    private SliderLayout sliderLayout;
    private ThemePagerAdapter pagerAdapter;
    private LinearLayout tabContainer;
    private DetailThemeView detailThemeView;
    private RelativeLayout themeContainer;
    /**
     * Package-private so StoreAdListener can clear it when the Facebook banner fails.
     */
    RelativeLayout adContainer;
    private BillingProcessor billingProcessor;
    private LoadingDialog loadingDialog;
    /**
     * initData creates at most one of these two banners; StoreAdListener nulls facebookAdView and
     * creates adView when the Facebook banner fails.
     */
    AdView adView;
    com.facebook.ads.AdView facebookAdView;
    /**
     * Purchases start only while this is true; onBillingInitialized sets it.
     */
    boolean themesRestored = false;

    // Sends the completed purchase to the theme server together with a signature over its data.
    final void reportPurchase(String themeId, TransactionDetails details) {
        BuyThemeApi buyThemeApi = BuyThemeClient.create(this);
        String key = MediaStorage.loadKey();
        // Timestamp in whole seconds as text; the same value is sent as a field and mixed into the
        // signature.
        String timestamp = System.currentTimeMillis() / 1000L + "";
        // The signature is the MD5 of the theme id, a colon, the stored key, a decrypted constant
        // and the timestamp, joined with no other separators.
        String signature = DeviceInfo.md5(themeId + ":" + key +
                AesCrypto.decrypt("synRr66K4Zg8uQWRlZTJ+w==", "8Kc7AS2c8iXsZm11") + timestamp);
        // Every purchase field comes from purchaseInfo.purchaseData; purchaseTime and
        // purchaseState must be non-null because toString and name are called on them.
        // BuyThemeCallback handles the reply with the same theme id and details.
        buyThemeApi.buyTheme("buytheme2", "theme", key, "android", "YOUR_APP_ID", themeId,
                details.purchaseInfo.purchaseData.orderId, getPackageName(), details.purchaseInfo.purchaseData.productId, details.purchaseInfo.purchaseData.purchaseTime.toString(),
                details.purchaseInfo.purchaseData.purchaseState.name(), details.purchaseInfo.purchaseData.purchaseToken, details.purchaseInfo.purchaseData.developerPayload, timestamp, signature)
                .enqueue(new BuyThemeCallback(this, themeId, details));
    }

    /**
     * Adds one center-cropped slider item per banner in the cached store response, each clicking
     * through with its own index; nothing is added when the response or its banner list is null.
     */
    private void loadBannerSlides() {
        if (StoreHolder.storeResponse != null && StoreHolder.storeResponse.getBanner() != null) {
            List<ThemeBanner> banner = StoreHolder.storeResponse.getBanner();
            for (int i = 0; i < banner.size(); i++) {
                ImageSliderItem imageSliderItem = new ImageSliderItem(this);
                imageSliderItem.image(banner.get(i).getUrl());
                imageSliderItem.setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterCrop);
                imageSliderItem.setOnSliderClickListener(new StoreBannerSlideListener(this, banner, i));
                sliderLayout.addSlider(imageSliderItem);
            }
        }
    }

    /**
     * Runs from onLoaded, not onCreate, so every view field stays null until the store data has
     * loaded.
     */
    @Override
    protected void initViews() {
        AnalyticsTracker.getInstance(this).sendEvent(this,"Store Screen","Store Screen","Show Store Screen");
        backButton = (ImageButton) findViewById(R.id.gn);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.n1);
        viewPager = (ViewPager) findViewById(R.id.a2k);
        sliderLayout = (SliderLayout) findViewById(R.id.a2j);
        themeContainer = (RelativeLayout) findViewById(R.id.pr);
        adContainer = (RelativeLayout) findViewById(R.id.ps);
        detailThemeView = DetailThemeView.create(this, themeContainer);
        backButton.setOnClickListener(this);
        tabStrip.setOnPageChangeListener(this);
    }

    /**
     * Posts a purchase-failed event first, so listeners hear of every failure, then logs a message
     * for the known codes; code 2 and unknown codes log nothing.
     */
    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_purchase_theme_failed"));
        if (throwable != null) {
            throwable.printStackTrace();
        }
        switch (errorCode) {
            case 0:
                Log.e("onBillingError", "> Success - BILLING_RESPONSE_RESULT_OK");
                return;
            case 1:
                Log.e("onBillingError", "> User pressed back or canceled a dialog - BILLING_RESPONSE_RESULT_USER_CANCELED");
                return;
            case 3:
                Log.e("onBillingError", "> Billing API version is not supported for the type requested - BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
                return;
            case 4:
                Log.e("onBillingError", "> Requested product is not available for purchase - BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");
                return;
            case 5:
                Log.e("onBillingError", "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest - BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");
                return;
            case 6:
                Log.e("onBillingError", "> Fatal error during the API action - BILLING_RESPONSE_RESULT_ERROR");
                return;
            case 7:
                Log.e("onBillingError", "> Failure to purchase since item is already owned - BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
                return;
            case 8:
                Log.e("onBillingError", "> Failure to consume since item is not owned - BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED");
                return;
            default:
                return;
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * A completed Play purchase is only forwarded to the theme server here.
     */
    @Override
    public void onProductPurchased(String themeId, TransactionDetails details) {
        reportPurchase(themeId, details);
    }

    /**
     * Called by the LoadingDialog. On success the response is cached only if it is a
     * StoreResponse, then initViews runs before initData, because initData uses the views it
     * finds. On failure the activity closes.
     */
    @Override
    public void onLoaded(boolean loaded, Object response) {
        if (loaded) {
            if (response instanceof StoreResponse) {
                StoreHolder.storeResponse = (StoreResponse) response;
            }
            loadingDialog.dismiss();
            initViews();
            initData();
            return;
        }
        loadingDialog.dismiss();
        finish();
    }

    @Override
    protected void initData() {
        // Billing starts initializing here; onBillingInitialized later decides themesRestored.
        billingProcessor = new BillingProcessor(this, AdsManager.getInstance().getPublicKey(), this);
        billingProcessor.initialize();
        pagerAdapter = new ThemePagerAdapter(this, getSupportFragmentManager());
        // The off-screen limit equals the page count, so no theme page is torn down while swiping
        // between tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // setupTabs styles the tab views inside the strip, so it runs after setViewPager has
        // filled the strip.
        setupTabs();
        loadBannerSlides();
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.DepthPage);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // Slides change every 5000 ms.
        sliderLayout.setDuration(5000);
        // A banner loads only when isAdsEnabled() returns false and remote config enables store
        // banners. AdMob is used when active, otherwise Facebook, and StoreAdListener switches to
        // AdMob if the Facebook banner fails. The null checks stop a second banner from being
        // added.
        if (!AdsManager.getInstance().isAdsEnabled()){
            if(AdsManager.getInstance().isAdmobActive()){
                if(RemoteConfigManager.getInstance().isBannerStoreAdsEnabled()&&adView==null){
                    adView = new AdView(this);
                    adContainer.addView(adView);
                    AdRequest adRequest = AdsManager.getInstance().buildAdmobBannerRequest(this,adView);
                    if(adRequest!=null){
                        adView.loadAd(adRequest);
                    }
                }
            } else {
                if(RemoteConfigManager.getInstance().isBannerStoreAdsEnabled()&& facebookAdView==null){
                    facebookAdView = AdsManager.getInstance().createFbBannerAd(this);
                    if(facebookAdView!=null){
                        adContainer.addView(facebookAdView);
                        facebookAdView.setAdListener(new StoreAdListener(this));
                        facebookAdView.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Styles each tab text view in the strip's first child: Roboto font, 12 sp, the theme's
     * selectableItemBackground, and a click listener with its index. Only tab 0 gets the selected
     * color, matching the pager's starting page.
     */
    public void setupTabs() {
        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular_0.ttf");
        tabContainer = (LinearLayout) tabStrip.getChildAt(0);
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView textView = (TextView) tabContainer.getChildAt(i);
            textView.setTypeface(typeface);
            textView.setTextSize(12);
            if(i==0){
                textView.setTextColor(getResources().getColor(R.color.a8));
            }else {
                textView.setTextColor(getResources().getColor(R.color.z));
            }
            textView.setBackgroundResource(typedValue.resourceId);
            textView.setOnClickListener(new StoreTabClickListener(this, i));
        }
    }

    /**
     * themesRestored becomes true only when the Play billing service is available and one-time
     * purchases are supported. An exception clears it, and an unavailable service leaves its
     * earlier value.
     */
    @Override
    public void onBillingInitialized() {
        if(BillingProcessor.isIabServiceAvailable(this)){
            try {
                if(billingProcessor.isOneTimePurchaseSupported()){
                    themesRestored = true;
                }
            } catch (Exception e){
                e.printStackTrace();
                themesRestored = false;
            }
        }
    }

    @Subscribe
    public void getEventbus(EventBusEntity eventBusEntity) {
        // c starts at 65535 as the no-match value. The command is matched by hash first, then by
        // equals to rule out collisions, giving 0, 1 or 2.
        char c = 65535;
        switch (eventBusEntity.getCommand().hashCode()) {
            case -1480547872:
                if (eventBusEntity.getCommand().equals("com.velsarix.musicplayer.mp3player.on_open_detail_theme")) {
                    c = 0;
                    break;
                }
                break;
            case 260956613:
                if (eventBusEntity.getCommand().equals("com.velsarix.musicplayer.mp3player.on_open_detail_theme_from_recommended")) {
                    c = 1;
                    break;
                }
                break;
            case -1373236901:
                if (eventBusEntity.getCommand().equals("com.velsarix.musicplayer.mp3player.on_purchase_theme")) {
                    c = 2;
                    break;
                }
                break;
        }
        SkuDetails skuDetails;
        // 0 opens the detail view with the theme's Play listing unless it is already showing; 1
        // swaps the theme shown in the detail view; 2 starts a purchase.
        switch (c) {
            case 0:
                if (!detailThemeView.isShowing()) {
                    skuDetails = billingProcessor.getPurchaseListingDetails(eventBusEntity.getThemes().getTheme_id());
                    detailThemeView.show(detailThemeView, eventBusEntity.getThemes(), skuDetails);
                }
                break;
            case 1:
                skuDetails = billingProcessor.getPurchaseListingDetails(eventBusEntity.getThemes().getTheme_id());
                detailThemeView.setTheme(eventBusEntity.getThemes(), skuDetails);
                break;
            case 2:
                if (themesRestored) {
                    // The event's getCurrentTime value is passed as the product id, and the public
                    // key as the developer payload.
                    billingProcessor.purchase(this, eventBusEntity.getCurrentTime(), AdsManager.getInstance().getPublicKey());
                } else {
                    // When billing is not ready, a toast is shown and a failed event is posted
                    // that echoes the request's getCurrentTime value.
                    ToastUtils.showShortToast(this, getString(R.string.ci));
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_purchase_theme_failed", eventBusEntity.getCurrentTime()));
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the purchase-flow result first; only results it does not
        // handle go to the superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open theme detail view first; only the next press leaves the store.
        if (detailThemeView.isShowing()) {
            detailThemeView.hide(detailThemeView);
            return;
        }
        AnalyticsTracker.getInstance(this).sendEvent(this,"Store Screen","Store Screen","Click Back Bottom");
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            AnalyticsTracker.getInstance(this).sendEvent(this,"Store Screen","Store Screen","Click Back Top");
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setupScreen(this);
        setContentView(R.layout.a7);
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = new LoadingDialog(this, "theme_store", this);
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        AppPreferences.setStoreActivityRunning(this, false);
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        // billingProcessor is still null if the store never loaded, because initData creates it.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        if (detailThemeView != null) {
            detailThemeView = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
            facebookAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Gives the selected tab the highlight color and the rest the normal color, then logs
        // which of the three pages was picked; other positions log nothing.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView textView = (TextView) tabContainer.getChildAt(i);
            if(i==position){
                textView.setTextColor(getResources().getColor(R.color.a8));
            }else {
                textView.setTextColor(getResources().getColor(R.color.z));
            }
        }
        switch (position){
            case 0:
                AnalyticsTracker.getInstance(this).sendEventWithLabel(this,"Store Screen","Store Screen","Slide Pager","Select featured pager");
                break;
            case 1:
                AnalyticsTracker.getInstance(this).sendEventWithLabel(this,"Store Screen","Store Screen","Slide Pager","Select All Theme pager");
                break;
            case 2:
                AnalyticsTracker.getInstance(this).sendEventWithLabel(this,"Store Screen","Store Screen","Slide Pager","Select Your theme pager");
        }
    }

    /**
     * The running flag is set in onStart and onResume and cleared in onPause, onStop and
     * onDestroy, so it is true only between resume and pause.
     */
    @Override
    protected void onPause() {
        AppPreferences.setStoreActivityRunning(this, false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPreferences.setStoreActivityRunning(this, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppPreferences.setStoreActivityRunning(this, true);
    }

    @Override
    protected void onStop() {
        AppPreferences.setStoreActivityRunning(this, false);
        super.onStop();
    }
}
