/*
 * Shows a full-screen detail panel for one store theme, with its banner, description, sale badge,
 * price and action buttons. create inflates the panel and hands it the container through setTag.
 * show records the theme and its billing details, attaches the panel, registers it on the EventBus
 * and binds the child views. hide slides it away, clears the theme and unregisters it. updateViews
 * sets the action button's label and enabled state, plus the remove button and the struck-through
 * old price, from the theme's active, download and purchase state; onClick then picks an action by
 * matching that label against string resources. Bus events for downloads, purchases and theme
 * activation rewrite the same controls, so labels and state must stay in step.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.animation.SlideAnimator;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.NetworkUtil;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;
import com.velsarix.musicplayer.mp3player.store.theme.RecommendedThemeAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailThemeView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {


    /**
     * Container the panel attaches to. It is set only through the overridden setTag, so create, or
     * some other setTag call with a ViewGroup, must come before show.
     */
    ViewGroup parentView;
    private ImageButton closeButton;
    private TextView titleText;
    private ImageView bannerImage;
    Button actionButton;
    private TextView descriptionText;
    private RelativeLayout rootLayout;
    Button removeButton;
    private TextView nameText;
    private CircleImageView iconImage;
    RecyclerView previewList;
    private TextView originalPriceText;

    /**
     * True from show until hide; isShowing reports it.
     */
    private boolean showing = false;
    /**
     * Theme on display; hide sets it to null, and both the bus handler and the click handler read
     * it directly, so they expect to run only while the panel is shown.
     */
    Themes theme = null;
    List<Themes> themes = new ArrayList<>();
    Context context;
    RecommendedThemeAdapter themeCallback;


    public DetailThemeView(Context context) {
        super(context);
        this.context = context;
    }

    public DetailThemeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public static DetailThemeView create(Context parent, ViewGroup parentView) {
        // Inflated with no parent, so the layout's root element must be this class for the cast to
        // succeed.
        DetailThemeView detailView = (DetailThemeView) LayoutInflater.from(parent).inflate(R.layout.b_, null);
        // Goes through the overridden setTag below, which also stores the container in parentView.
        detailView.setTag(parentView);

        return detailView;
    }

    private void attachToParent() {
        // Clearing the container also detaches this panel if an earlier show added it, so the
        // addView below does not fail because the view already has a parent.
        if (parentView.getChildCount() > 0)
            parentView.removeAllViews();
        try {
            // The check stops repeated show calls from registering twice, which EventBus rejects
            // with an exception.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentView.addView(this);
        // Views are looked up and refreshed again on every show, after the panel is added.
        bindViews();

    }

    private void bindViews() {
        closeButton = (ImageButton) findViewById(R.id.h3);
        titleText = (TextView) findViewById(R.id.yg);
        bannerImage = (ImageView) findViewById(R.id.it);
        actionButton = (Button) findViewById(R.id.bu);
        descriptionText = (TextView) findViewById(R.id.yf);
        rootLayout = (RelativeLayout) findViewById(R.id.qf);
        removeButton = (Button) findViewById(R.id.bv);
        nameText = (TextView) findViewById(R.id.yh);
        iconImage = (CircleImageView) findViewById(R.id.iu);
        previewList = (RecyclerView) findViewById(R.id.nf);
        originalPriceText = (TextView) findViewById(R.id.yi);
        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG); //Set originalPriceText STRIKE THRU
        // Preview list is a vertical grid with three columns.
        previewList.setLayoutManager(new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false));
        previewList.setHasFixedSize(true);
        removeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // rootLayout swallows all touches; see onTouch.
        rootLayout.setOnTouchListener(this);
        updateViews();
    }

    /**
     * Rebuilt on each updateViews call; the purchase-failed handler also formats with it, so
     * updateViews must have run first.
     */
    private DecimalFormat priceFormat;
    /**
     * Billing listing for the shown theme; may be null, which the price display treats like a free
     * theme.
     */
    private SkuDetails skuDetails;

    private void updateViews() {
        // Starts from the default locale's formatter, then forces '.' as the decimal mark and a
        // space for grouping, so 1234.5 shows as "1 234.5", 0.99 as "0.99" and 1.0 as "1".
        priceFormat = (DecimalFormat) NumberFormat.getInstance();
        DecimalFormatSymbols dot = new DecimalFormatSymbols();
        dot.setDecimalSeparator('.');
        dot.setGroupingSeparator(' ');
        priceFormat.setDecimalFormatSymbols(dot);
        priceFormat.applyPattern("#,###.##");
        // With no theme, only the formatter is rebuilt and the load task below still starts.
        if (theme != null) {
            AnalyticsTracker.getInstance(context).sendFunctionEvent(context , "Purchase" , "Select Theme" , theme.getTitle());
            titleText.setText(theme.getTitle());
            descriptionText.setText(theme.getDes());
            nameText.setText(theme.getTitle());

            // Both memory and disk caching are off, so every refresh fetches the banner again,
            // showing the placeholder until it arrives.
            Glide.with(context).
                    load(theme.getBanner()).
                    asBitmap().
                    skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    animate(R.anim.m).
                    placeholder(R.drawable.banner_default).
                    into(bannerImage);
            // Labels go by priority: the active theme shows ax, a downloaded theme g5, a purchased
            // but not downloaded theme c6, and otherwise the price. onClick later matches on these
            // same labels.
            if (AppPreferences.getCurrentTheme(context).equals(theme.getTheme_id()))
            {
                actionButton.setText(R.string.ax);
                removeButton.setVisibility(View.VISIBLE);
                originalPriceText.setVisibility(View.INVISIBLE);
                actionButton.setEnabled(true);
            }
            else {
                if (ThemeUtils.isThemeDownloaded(theme))
                {
                    actionButton.setText(R.string.g5);
                    removeButton.setVisibility(View.VISIBLE);
                    originalPriceText.setVisibility(View.INVISIBLE);
                    actionButton.setEnabled(true);
                }
                else {
                    if (theme.isPurchased()) {
                        actionButton.setText(R.string.c6);
                        removeButton.setVisibility(View.INVISIBLE);
                        originalPriceText.setVisibility(View.INVISIBLE);
                        actionButton.setEnabled(true);
                    } else {
                        // A price of exactly 0.0 shows the cw text instead of a formatted price,
                        // and so does a theme that billing has no listing for (null details).
                        if (skuDetails == null || skuDetails.priceValue == 0.0) {
                            this.actionButton.setText(R.string.cw);
                        } else {
                            // A price label, like cw, falls through to the purchase branch of
                            // onClick.
                            this.actionButton.setText(priceFormat.format(skuDetails.priceValue) + " " + skuDetails.currency);
                        }
                        actionButton.setEnabled(true);
                        // This depends only on a nonzero sale_percent, not on sell_status, so a
                        // sale percent set on a "hot" theme still shows the old price.
                        if (theme.getSale_percent() != 0 && skuDetails != null) {
                            // Recovers the pre-sale price from the sale price. For example, priceValue =
                            // 0.70 with sale_percent 30 gives 0.70 / (1 - 0.30) = 1.00, which is
                            // shown as "1".
                            Double priceOriginal = skuDetails.priceValue / (1 - (theme.getSale_percent() / 100.0));
                            originalPriceText.setVisibility(View.VISIBLE);
                            originalPriceText.setText(priceFormat.format(priceOriginal) + " " + skuDetails.currency);
                            removeButton.setVisibility(View.INVISIBLE);
                        } else {
                            removeButton.setVisibility(View.INVISIBLE);
                            originalPriceText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }


            // The badge is hidden for "none". "hot", "new" and "sale" get text, for example
            // sale_percent 30 gives "-30%". Any other status still shows a round badge, with empty
            // text.
            if (theme.getSell_status().equals("none")) {
                iconImage.setVisibility(INVISIBLE);
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context,"Detail Theme Screen","Detail Theme Screen","Show Detail Theme Screen","Theme normal");
            }
            else {
                iconImage.setVisibility(VISIBLE);
                String txt = "";
                switch (theme.getSell_status())

                {
                    case "hot":
                        txt = context.getString(R.string.d7);
                        AnalyticsTracker.getInstance(context).sendEventWithLabel(context,"Detail Theme Screen","Detail Theme Screen","Show Detail Theme Screen","Theme Hot");
                        break;
                    case "new":
                        txt = context.getString(R.string.e7);
                        AnalyticsTracker.getInstance(context).sendEventWithLabel(context,"Detail Theme Screen","Detail Theme Screen","Show Detail Theme Screen","Theme New");
                        break;
                    case "sale":
                        txt = ("-" + theme.getSale_percent() + "%");
                        AnalyticsTracker.getInstance(context).sendEventWithLabel(context,"Detail Theme Screen","Detail Theme Screen","Show Detail Theme Screen","Theme sale off_(" + txt + ")");
                        break;
                }
                // The badge is a round text drawable, square at dimension fk, with font size from
                // dimension k.
                com.amulyakhare.textdrawable.TextDrawable drawableTxt = com.amulyakhare.textdrawable.TextDrawable.builder().beginConfig().width(context.getResources()
                        .getDimensionPixelSize(R.dimen.fk))
                        .height(context.getResources().getDimensionPixelSize(R.dimen.fk))
                        .textColor(context.getResources().getColor(R.color.fo)).bold()
                        .fontSize(context.getResources().getDimensionPixelSize(R.dimen.k)).endConfig()
                        .buildRound(txt, context.getResources().getColor(R.color.eq));
                iconImage.setImageDrawable(drawableTxt);
            }
        }

        // Runs on every updateViews call, with or without a theme, on the shared thread pool
        // rather than the serial executor.
        new ThemeLoadTask(new DetailThemeCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Replaces the theme and refreshes in place. With a non-null theme, updateViews writes to the
     * bound child views, so call this only after show has bound them.
     */
    public void setTheme(Themes theme, SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
        this.theme = theme;
        updateViews();
    }

    public void hide(final DetailThemeView themeView) {
        // Slides out over the screen height in 300 ms. The theme is cleared and the bus
        // unregistered at once, before the animation ends, so no events reach the panel while it
        // slides.
        SlideAnimator.slideOut(themeView, ScreenUtils.getScreenHeight(context), 300, new ThemeAnimationListener(this, themeView));
        showing = false;
        theme = null;
        try {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * The theme and details are stored before attachToParent, because bindViews ends in
     * updateViews, which reads them.
     */
    public void show(DetailThemeView themeView, Themes theme , SkuDetails skuDetails) {
        int heightReal = ScreenUtils.getScreenHeight(context);
        // The slide-in starts before the panel is added to the container.
        SlideAnimator.slideIn(themeView, heightReal, 300);
        showing = true;
        this.theme = theme;
        this.skuDetails = skuDetails;
        attachToParent();
        this.requestLayout();
    }


    public boolean isShowing() {
        return showing;
    }


    /**
     * Under EventBus's default thread mode this runs on the posting thread; the completed case
     * moves to the UI thread itself.
     */
    @Subscribe
    public void getEventBus(EventBusEntity event) {
        // Commands not listed here are ignored.
        switch (event.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_download_theme_downloading":
                // Download events carry a theme id in the getCurrentTime field; only events for
                // this panel's theme change it.
                if (theme.getTheme_id().equals(event.getCurrentTime())) {
                    actionButton.setText(R.string.c9);
                    actionButton.setEnabled(false);
                    removeButton.setVisibility(INVISIBLE);
                    originalPriceText.setVisibility(View.INVISIBLE);
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_download_theme_failed":
                if (theme.getTheme_id().equals(event.getCurrentTime())) {
                    actionButton.setText(R.string.c6);
                    removeButton.setVisibility(INVISIBLE);
                    originalPriceText.setVisibility(View.INVISIBLE);
                    actionButton.setEnabled(true);
                    AnalyticsTracker.getInstance(context).sendEventWithLabel(context , "Detail Theme Screen" , "Detail Theme Screen" , "Click Download Theme","Fail_Error");
                }
                break;
            case "com.velsarix.musicplayer.mp3player.on_download_theme_completed":
                ((Activity) context).runOnUiThread(new ThemeDownloadRunnable(this, event));
                break;
            case "com.velsarix.musicplayer.mp3player.on_set_active_theme_from_quick_theme":
                // Skips the event only when it names another theme and this theme is not
                // downloaded.
                if (!event.getThemes().getTheme_id().equals(theme.getTheme_id()) && !ThemeUtils.isThemeDownloaded(theme))
                    break;
                removeButton.setVisibility(VISIBLE);
                originalPriceText.setVisibility(View.INVISIBLE);
                actionButton.setEnabled(true);
                // Whether this view's theme or another downloaded one became active, the remove
                // button is shown. Only the label differs.
                if (event.getThemes().getTheme_id().equals(theme.getTheme_id()))
                    actionButton.setText(R.string.ax);
                else actionButton.setText(R.string.g5);
                break;
            // Not filtered by theme id: any purchase success updates this panel's theme and stores
            // the event's getCurrentTime value as its download url.
            case "com.velsarix.musicplayer.mp3player.on_purchase_theme_suscess":
                actionButton.setText(R.string.c6);
                actionButton.setEnabled(true);
                removeButton.setVisibility(INVISIBLE);
                originalPriceText.setVisibility(View.INVISIBLE);
                theme.setPurchased(true);
                theme.setUrl_download(event.getCurrentTime());
                actionButton.setVisibility(View.VISIBLE);

                // Set Event Analytics
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context , "Detail Theme Screen" , "Detail Theme Screen" , "Click Purchase Theme","Suscess");
                AnalyticsTracker.getInstance(context).sendFunctionEvent(context , "Purchase" , "Pay Theme Success" , theme.getTitle());

                // Set Event use to Chart
                final Bundle bundle = new Bundle();
                // Whole days since first use, each division truncating: 90,000,000 ms gives 90,000
                // s, then 1,500 min, 25 h and 1 day, logged as "1day".
                int firstTime = (int) (((((System.currentTimeMillis()-SwipePrefs.getFirstTimeUse(context))/1000)/60)/60)/24);
                bundle.putString("purchase_time",firstTime + "day");
                bundle.putString("purchase_pack" , theme.getTitle());
                // The flag is set only when the event is actually logged, so a first purchase made
                // offline leaves First_Purchase to be sent with a later one.
                if ((!SwipePrefs.isFlagSet(context , "First_Purchase"))&& NetworkUtil.isConnected(context)) {
                    Analytics.getInstance(context).logEvent("First_Purchase", bundle);
                    SwipePrefs.setFlag(context,"First_Purchase");
                }
                Analytics.getInstance(context).logEvent("Purchase", bundle);
                String purchaseCount = SwipePrefs.getString(context, "purchase_count");
                // The count is stored as a string: empty becomes "1", and "4" becomes "5".
                if (purchaseCount.equals("")) {
                    SwipePrefs.setString(context, "purchase_count", "1");
                } else {
                    int temp1 = Integer.parseInt(purchaseCount);
                    SwipePrefs.setString(context, "purchase_count", (temp1+1)+"");
                }
                Analytics.getInstance(context).logEvent("purchase_count", SwipePrefs.getString(context, "purchase_count"));
                String purchaseValue = SwipePrefs.getString(context, "purchase_value");
                // Running total of skuDetails.priceValue, stored as the string form of a double, e.g.
                // "0.99" plus 1.99 gives "2.98".
                if (purchaseValue.equals("")) {
                    SwipePrefs.setString(context, "purchase_value", skuDetails.priceValue+"");
                } else {
                    double temp1 = Double.parseDouble(purchaseValue);
                    SwipePrefs.setString(context, "purchase_value", (temp1 +skuDetails.priceValue)+"");
                }
                Analytics.getInstance(context).logEvent("purchase_value", SwipePrefs.getString(context, "purchase_value"));
                break;
            case "com.velsarix.musicplayer.mp3player.on_purchase_theme_failed":
                // Here only null details fall back to cw; a zero price is formatted as "0", and
                // the old-price visibility is left as it was.
                if (skuDetails == null) {
                    this.actionButton.setText(R.string.cw);
                } else {
                    this.actionButton.setText(priceFormat.format(skuDetails.priceValue) + " " + skuDetails.currency);
                }
                actionButton.setEnabled(true);
                removeButton.setVisibility(INVISIBLE);
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context , "Detail Theme Screen" , "Detail Theme Screen" , "Click Purchase Theme","Fail_Error");
                // Set Event Analytics
                AnalyticsTracker.getInstance(context).sendFunctionEvent(context , "Purchase" , "Pay Theme Fail" , "Error");
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // The button's current label decides what a click on it does.
        if (v == closeButton) {
            hide(this);
        } else if (v == actionButton) {
            // g5 means downloaded but not active: apply it, switch the label to ax, and post
            // on_set_active_theme so other subscribers refresh.
            if (actionButton.getText().toString().equals(context.getString(R.string.g5))) {
                ThemeUtils.applyTheme(context, theme.getTheme_id());
                actionButton.setText(R.string.ax);
                actionButton.setEnabled(true);
                removeButton.setVisibility(VISIBLE);
                originalPriceText.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_set_active_theme"));
                ToastUtils.showShortToast(context, context.getString(R.string.hm));
                AnalyticsTracker.getInstance(context).sendEvent(context , "Detail Theme Screen" , "Detail Theme Screen" , "Click Set Theme");
            }
            else if (actionButton.getText().toString().equals(context.getString(R.string.c6))) {
                if (NetworkUtil.isConnected(context)) {
                    ThemeUtils.downloadTheme(context, theme);
                    actionButton.setEnabled(false);
                    removeButton.setVisibility(INVISIBLE);
                    originalPriceText.setVisibility(View.INVISIBLE);
                }
                else {
                    ToastUtils.showShortToast(context, context.getString(R.string.cj));
                    AnalyticsTracker.getInstance(context).sendEventWithLabel(context , "Detail Theme Screen" , "Detail Theme Screen" , "Click Download Theme","Fail_Not connect");
                }
            }
            else if (actionButton.getText().toString().equals(context.getString(R.string.ax))) {
                ToastUtils.showShortToast(context, context.getString(R.string.hm));
            }
            else {
                actionButton.setEnabled(false);
                if (NetworkUtil.isConnected(context)) {
                    EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_purchase_theme", theme.getTheme_id()));
                } else {
                    actionButton.setEnabled(true);
                    ToastUtils.showShortToast(context, context.getString(R.string.cj));
                    AnalyticsTracker.getInstance(context).sendEventWithLabel(context , "Detail Theme Screen" , "Detail Theme Screen" , "Click Purchase Theme","Fail_not connect");
                    AnalyticsTracker.getInstance(context).sendFunctionEvent(context , "Purchase" , "Pay Theme Fail" , "Not Connect");
                }
            }
        } else if (v == removeButton) {
            // Before deleting the active theme, switch to theme id 00_0001 so the current-theme
            // preference no longer names the deleted theme.
            if (AppPreferences.getCurrentTheme(context).equals(theme.getTheme_id())) {
                ThemeUtils.applyTheme(context, "00_0001");
            }
            ThemeUtils.deleteTheme(theme.getTheme_id());
            actionButton.setText(R.string.c6);
            actionButton.setEnabled(true);
            removeButton.setVisibility(INVISIBLE);
            originalPriceText.setVisibility(View.INVISIBLE);
            ToastUtils.showShortToast(context, context.getString(R.string.hn));
            // Lets other subscribers know a theme was removed.
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_theme_deleted"));
            AnalyticsTracker.getInstance(context).sendEvent(context , "Detail Theme Screen" , "Detail Theme Screen" , "Click Remove Theme");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on rootLayout, so touches do not pass through the
        // panel to the views beneath it.
        return true;
    }


    @Override
    public void setTag(Object tag) {
        // Tags that are not a ViewGroup are still stored by super but leave parentView unchanged.
        if (tag instanceof ViewGroup) {
            parentView = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
