/*
 * A ViewGroup that stacks a column or row of floating buttons behind a single expand button and
 * animates them in and out. showAt reads suggested apps from the JSON that DataFileUtil.loadData
 * returns and orders them by whether each package is installed. It adds one button per app, or
 * three plus a show-all button when there are more than three, and then hides the menu; reloadApps
 * rebuilds the buttons only when the freshly read list differs from appItems. expand and collapse
 * switch the shared expanded flag, the touch delegate and the two AnimatorSets. onMeasure computes
 * maxChildWidth and maxChildHeight, which onLayout uses to place children and to load collapsed
 * and expanded translations into each child's AnimatorLayoutParams.
 */
package com.elvodex.swipeconflict.view;

import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvodex.swipeconflict.Dimen;
import com.elvodex.swipeconflict.DrawableIds;
import com.elvodex.swipeconflict.R;
import com.elvodex.swipeconflict.ViewIds;
import com.elvodex.swipeconflict.model.AppEntry;
import com.elvodex.swipeconflict.storage.DataFileUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FloatingActionsMenu extends ViewGroup {
    /**
     * Values of the fab_expandDirection attribute; EXPAND_UP is the default read in
     * initAttributes, and LEFT or RIGHT makes isHorizontal true.
     */
    private static final int EXPAND_UP = 0;
    private static final int EXPAND_DOWN = 1;
    private static final int EXPAND_LEFT = 2;
    private static final int EXPAND_RIGHT = 3;

    /**
     * With labels on the left, onLayout puts the button column against the right edge; any other
     * value puts it against the left edge.
     */
    private static final int LABELS_POSITION_LEFT = 0;

    /**
     * Duration in ms for both AnimatorSets; collapseWithDuration replaces it with 0 when asked to
     * collapse immediately.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * App buttons added through addButtonView, not including the expand button; reloadApps removes
     * these before rebuilding.
     */
    ArrayList<FloatingActionButton> fabButtons;
    static Interpolator overshootInterpolator = new OvershootInterpolator();
    static Interpolator strongDecelerateInterpolator = new DecelerateInterpolator(3.0f);
    static Interpolator decelerateInterpolator = new DecelerateInterpolator();

    int plusIconColor;
    int addButtonColorNormal;
    int addButtonColorPressed;
    private int addButtonSize;
    boolean addButtonStrokeVisible;
    int expandDirection;
    private int labelStyle;
    private int labelsPosition;

    private int buttonSpacing;
    private int labelsMargin;
    private int shadowOffset;

    /**
     * Largest measured child width and height from the last onMeasure pass; onLayout uses them to
     * center the expand button on the line of buttons.
     */
    private int maxChildWidth;
    private int maxChildHeight;
    /**
     * Child count kept by hand, including the expand button; addButtonView inserts at childCount -
     * 1 so the expand button stays last, and onMeasure and onLayout iterate only up to this count.
     */
    private int childCount;
    /**
     * Read by onLayout to decide whether children sit at their expanded position (translation 0,
     * alpha 1) or collapsed onto the expand button (alpha 0); saved and restored with the view
     * state.
     */
    private boolean expanded;
    /**
     * Forwards touches over button-plus-label areas to the buttons; it is enabled only while
     * expanded.
     */
    private TouchDelegateGroup touchDelegate;
    private PlusFloatingButton expandButton;
    RotatableDrawable iconRotator;
    AnimatorSet expandAnimator, collapseAnimator;
    AllSuggestionsDialog appDialog;
    /**
     * Apps currently shown as buttons, in display order; the button click listeners are created
     * with indices into this list.
     */
    ArrayList<AppEntry> appItems;
    SuggestionListener listener;
    long animationDuration;
    /**
     * Last position passed to showAt; populateButtons reuses it when reloadApps rebuilds the
     * buttons.
     */
    private float clickX = 0, clickY = 0;
    private MenuExpansionListener updateListener;
    private CollapseAnimatorListener collapseListener;
    private ExpandAnimatorListener expandListener;

    /**
     * Set by showAt to the menu most recently shown; being static, it refers to one menu at a
     * time.
     */
    public static FloatingActionsMenu instance;
    private Animation showAnimation;
    private Animation hideAnimation;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    /**
     * Each constructor sets up the same state in the same order: animators, button list, a default
     * animation duration of 700 ms, attributes (which also add the expand button), then the fade
     * animations.
     */
    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        expandAnimator = new AnimatorSet().setDuration(ANIMATION_DURATION);
        collapseAnimator = new AnimatorSet().setDuration(ANIMATION_DURATION);
        fabButtons = new ArrayList<>();
        animationDuration = 700;
        initAttributes(context, attrs);
        // The styled array is handed to the animation loaders and recycled right after.
        TypedArray attr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FloatingActionsMenu, 0, 0);
        initShowAnimation(attr);
        initHideAnimation(attr);
        attr.recycle();
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        expandAnimator = new AnimatorSet().setDuration(ANIMATION_DURATION);
        collapseAnimator = new AnimatorSet().setDuration(ANIMATION_DURATION);
        fabButtons = new ArrayList<>();
        animationDuration = 700;
        initAttributes(context, attrs);
        // Unlike initAttributes, this read honours defStyleAttr.
        TypedArray attr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FloatingActionsMenu, defStyleAttr, 0);
        initShowAnimation(attr);
        initHideAnimation(attr);
        attr.recycle();
    }

    /**
     * Needs API 21, where the four-argument ViewGroup constructor exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        expandAnimator = new AnimatorSet().setDuration(ANIMATION_DURATION);
        collapseAnimator = new AnimatorSet().setDuration(ANIMATION_DURATION);
        fabButtons = new ArrayList<>();
        animationDuration = 700;
        initAttributes(context, attrs);
        TypedArray attr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FloatingActionsMenu, defStyleAttr,
                defStyleRes);
        initShowAnimation(attr);
        initHideAnimation(attr);
        attr.recycle();
    }

    /**
     * Uses the single-argument getColor, deprecated from API 23, so the color resolves without a
     * theme.
     */
    @SuppressWarnings("deprecation")
    private int resolveColor(@ColorRes int color) {
        return getResources().getColor(color);
    }

    /**
     * Called once from initAttributes before any app button exists, so the expand button becomes
     * child 0 and childCount becomes 1. It gets plain superclass layout params rather than
     * AnimatorLayoutParams, which onLayout tolerates because it skips the expand button before
     * casting params.
     */
    private void addAddButton(Context context) {
        expandButton = new RotatingIconProvider(this, context);
        expandButton.setId(ViewIds.fab_expand_menu_button);
        expandButton.setSize(addButtonSize);
        expandButton.setOnClickListener(new ToggleMenuClickListener(this));
        addView(expandButton, super.generateDefaultLayoutParams());
        childCount++;
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // Gap between buttons is the configured spacing minus the shadow radius and shadow offset;
        // for example 16, 3 and 1 pixels give 12. The int cast drops any fraction.
        buttonSpacing = (int) (getResources().getDimension(Dimen.fab_actions_spacing) - getResources().getDimension(
                Dimen.fab_shadow_radius) - getResources().getDimension(Dimen.fab_shadow_offset));

        labelsMargin = getResources().getDimensionPixelSize(Dimen.fab_labels_margin);
        shadowOffset = getResources().getDimensionPixelSize(Dimen.fab_shadow_offset);

        // Registered before any layout, so onLayout can fill it with delegates.
        touchDelegate = new TouchDelegateGroup(this);
        setTouchDelegate(touchDelegate);

        // Read with no default style attribute or resource.
        TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.FloatingActionsMenu, 0, 0);
        plusIconColor = attr.getColor(R.styleable.FloatingActionsMenu_fab_addButtonPlusIconColor, resolveColor(android.R.color.white));
        addButtonColorNormal = attr.getColor(R.styleable.FloatingActionsMenu_fab_addButtonColorNormal, resolveColor(android.R.color.holo_blue_dark));
        addButtonColorPressed = attr.getColor(R.styleable.FloatingActionsMenu_fab_addButtonColorPressed,resolveColor(android.R.color.holo_blue_light));
        addButtonSize = attr.getInt(R.styleable.FloatingActionsMenu_fab_addButtonSize, 0);
        addButtonStrokeVisible = attr.getBoolean(R.styleable.FloatingActionsMenu_fab_addButtonStrokeVisible, true);
        expandDirection = attr.getInt(R.styleable.FloatingActionsMenu_fab_expandDirection, EXPAND_UP);
        labelStyle = attr.getResourceId(R.styleable.FloatingActionsMenu_fab_labelStyle, 0);
        labelsPosition = attr.getInt(R.styleable.FloatingActionsMenu_fab_labelsPosition, LABELS_POSITION_LEFT);
        attr.recycle();

        // Labels are laid out only for vertical directions, so a label style combined with LEFT or
        // RIGHT is rejected during construction.
        if (labelStyle != 0 && isHorizontal()) {
            throw new IllegalStateException("Action labels in horizontal expand orientation is not supported.");
        }
        // Added after the attribute reads so the addButtonSize read above is applied.
        addAddButton(context);
    }

    private void initShowAnimation(TypedArray attr) {
        // Fade-in used by show and animateShow.
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_fade_in);
    }


    /**
     * Runs StartServiceRunnable for the item after delay ms on the Looper of the calling thread;
     * new Handler() needs that thread to have a Looper.
     */
    void scheduleDelayedClick(final AppEntry item, long delay) {
        new Handler().postDelayed(new StartServiceRunnable(this, item), delay);
    }

    /**
     * Does nothing when already collapsed. Otherwise it clears the flag, disables the touch
     * delegate so collapsed buttons stop catching touches, starts the collapse set and cancels any
     * running expand; immediately=true sets the duration to 0.
     */
    private void collapseWithDuration(boolean immediately) {
        if (expanded) {
            expanded = false;
            touchDelegate.setEnabled(false);
            collapseAnimator.setDuration(immediately ? 0 : ANIMATION_DURATION);
            collapseAnimator.start();
            expandAnimator.cancel();
            // The listener is attached once, on the first collapse, and reused afterwards.
            if (collapseListener == null) {
                collapseListener = new CollapseAnimatorListener(this);
                collapseAnimator.addListener(collapseListener);
            }
            // The update listener hears about the collapse when it starts, not when the animation
            // ends.
            if(updateListener != null) {
                updateListener.onMenuCollapsed();
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which turns
     * into false; an installed package returns true.
     */
    boolean isPackageInstalled(final AppEntry item) {
        final PackageManager pm = getContext().getPackageManager();
        try {
            pm.getPackageInfo(item.getPackageName(), PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Enlarges by 20% with int math: 500 gives 600, and 7 gives 8 (84 / 10 truncated).
     */
    private int scaleUp(int num) {
        return num * 12 / 10;
    }


    /**
     * Fade-out shared by animateHide and startHideAnimation, each of which sets its duration
     * before running it.
     */
    private void initHideAnimation(TypedArray attr) {
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_fade_out);
    }

    /**
     * Same scheduling as scheduleDelayedClick, but posts ShowAppInfoRunnable.
     */
    final void scheduleDelayedOpen(final AppEntry item, long delay) {
        new Handler().postDelayed(new ShowAppInfoRunnable(this, item), delay);
    }

    public static FloatingActionsMenu getInstance() {
        return instance;
    }

    /**
     * LEFT and RIGHT lay the buttons out in a row; UP and DOWN lay them out in a column.
     */
    private boolean isHorizontal() {
        return expandDirection == EXPAND_LEFT || expandDirection == EXPAND_RIGHT;
    }

    private void refreshLabels() {
    }

    /**
     * Rebuilds appItems and the app buttons from the stored JSON at the position saved by showAt;
     * reloadApps calls it after removing the old buttons. Its click listeners differ from
     * showAt's: IndexedItemTapListener, DismissClickListener and IndexedItemClickListener, none of
     * which get the suggestion listener or the duration.
     */
    private void populateButtons() {
        appItems = new ArrayList<>();
        String strJson = null;
        strJson = DataFileUtil.loadData();
        Log.d("ATG", strJson + "");

        // A null load leaves appItems empty, so no buttons are added.
        if (strJson != null) {
            // Every key read below must be present with the right type; otherwise JSONException
            // stops parsing, but the entries added so far are kept.
            try {
                JSONObject jsonObject = new JSONObject(strJson);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is re-parsed from its string form into its own JSONObject.
                        JSONObject item = new JSONObject(jsonArray.get(i).toString());
                        String packageName = item.getString("pkn");
                        String iconUrl = item.getString("icon");
                        String thumbUrl = item.getString("thumb");
                        long timeActive = item.getLong("timeActive");
                        String pathReceiver = item.getString("path_recever");
                        String link = item.getString("link");
                        String appName = item.getString("app_name");
                        String description = item.getString("description");
                        AppEntry appEntry = new AppEntry();
                        appEntry.setPackageName(packageName);
                        appEntry.setIcon(iconUrl);
                        appEntry.setThumb(thumbUrl);
                        appEntry.setTimeActive(timeActive);
                        appEntry.setPathReceiver(pathReceiver);
                        appEntry.setLink(link);
                        appEntry.setAppName(appName);
                        appEntry.setDescription(description);
                        appEntry.setServiceName(item.getString("service_name"));
                        appItems.add(appEntry);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Installed apps other than this one stay in place, missing apps move to the end
        for (int i = appItems.size() - 1; i >= 0; i--) {
            AppEntry item = appItems.get(i);
            if(isPackageInstalled(item)) {
                appItems.get(i).setTimeActive(1);
                final String appPackageName = getContext().getPackageName();
                // The host app's own package is dropped from the list.
                if(appPackageName.equals(item.getPackageName())) {
                    appItems.remove(i);

                }
            }
            else {
                // Marked 0 and appended to the end before being removed at i; because i moves
                // downward, the appended entry is never visited again.
                appItems.get(i).setTimeActive(0);
                appItems.add(appItems.get(i));
                appItems.remove(i);
            }

        }
        // With an empty list, no buttons are added.
        if (appItems.size() > 0) {
            // More than three apps: buttons for the first three (indices 0 to 2), then a show-all
            // button.
            if (appItems.size() > 3) {
                for (int i = 0; i < appItems.size(); i++) {
                    FloatingActionButton fab = (FloatingActionButton) LayoutInflater.from(getContext()).inflate(R.layout.item_floatting_button,
                            null);

                    fab.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide
                            .with(getContext())
                            .load(appItems.get(i).getThumb())
                            .into(fab.getImageIcon());
                    fab.setPosition(clickX, clickY);
                    addButtonView(fab);
                    fab.setOnClickListener(new IndexedItemTapListener(this, i));
                    // Apps marked 0 (not installed) show their text; installed ones do not.
                    if (appItems.get(i).getTimeActive() <= 0) {
                        fab.setVisibleText(true);
                    } else {
                        fab.setVisibleText(false);
                    }

                    // Stops after index 2, so only three app buttons are added.
                    if (i == 2) {

                        break;
                    }
                }
                // The extra show-all button shows a drawable from DrawableIds instead of an app
                // thumbnail.
                FloatingActionButton fab = (FloatingActionButton) LayoutInflater.from(getContext()).inflate(R.layout.item_floatting_button,
                        null);
                fab.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide
                        .with(getContext())
                        .load(Integer.valueOf(DrawableIds.ic_show_all))
                        .into(fab.getImageIcon());
                fab.setPosition(clickX, clickY);
                addButtonView(fab);
                fab.setOnClickListener(new DismissClickListener(this));
            } else {
                for (int i = 0; i < appItems.size(); i++) {
                    FloatingActionButton fab = (FloatingActionButton) LayoutInflater.from(getContext()).inflate(R.layout.item_floatting_button,
                            null);
                    fab.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide
                            .with(getContext())
                            .load(appItems.get(i).getThumb())
                            .into(fab.getImageIcon());
                    fab.setPosition(clickX, clickY);
                    addButtonView(fab);
                    fab.setOnClickListener(new IndexedItemClickListener(this, i));
                    if (appItems.get(i).getTimeActive() <= 0) {
                        fab.setVisibleText(true);
                    } else {
                        fab.setVisibleText(false);
                    }
                }
            }
        }
    }

    /**
     * Builds the all-apps dialog as a window over other apps and gives it appItems plus the
     * selection and dismiss handlers; ShowMenuRunnable is posted 150 ms later on this thread's
     * Looper.
     */
    final void showAppDialog() {
        appDialog = new AllSuggestionsDialog(new ContextThemeWrapper(getContext(), R.style.AppTheme), 3);
        // From Android O, TYPE_PHONE is no longer allowed for app overlay windows, so
        // TYPE_APPLICATION_OVERLAY is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            appDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        appDialog.setCanceledOnTouchOutside(true);
        appDialog.setApps(appItems);
        appDialog.setCallback(new ItemSelectionHandler(this));
        appDialog.setDismissListener(new NoOpMenuListener(this));
        new Handler().postDelayed(new ShowMenuRunnable(this), 150);
    }

    /**
     * Hides FAB menu
     */
    public void hide() {
        // Skipped when already INVISIBLE or not attached to a parent; visibility is set right
        // after the 150 ms fade-out starts.
        if (!isHidden() && !isDetached()) {
            animateHide();
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Rebuilds the app buttons for the given position and hides the menu
     */
    public void showAt(float x, float y, long animDuration, SuggestionListener listener) {
        // Stores the position, listener and duration so populateButtons can reuse the position
        // later, and publishes this menu through the static instance.
        instance = this;
        this.listener = listener;
        animationDuration = animDuration;
        clickX = x;
        clickY = y;
        // The expand button moves to the given point, and every app button below gets the same
        // point.
        expandButton.setPosition(x, y);
        // Parsing and ordering below match populateButtons.
        appItems = new ArrayList<>();
        String strJson = null;
        strJson = DataFileUtil.loadData();
        Log.d("ATG", strJson + "");

        if (strJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(strJson);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = new JSONObject(jsonArray.get(i).toString());
                        String packageName = item.getString("pkn");
                        String iconUrl = item.getString("icon");
                        String thumbUrl = item.getString("thumb");
                        long timeActive = item.getLong("timeActive");
                        String pathReceiver = item.getString("path_recever");
                        String link = item.getString("link");
                        String appName = item.getString("app_name");
                        String description = item.getString("description");
                        AppEntry appEntry = new AppEntry();
                        appEntry.setPackageName(packageName);
                        appEntry.setIcon(iconUrl);
                        appEntry.setThumb(thumbUrl);
                        appEntry.setTimeActive(timeActive);
                        appEntry.setPathReceiver(pathReceiver);
                        appEntry.setLink(link);
                        appEntry.setAppName(appName);
                        appEntry.setDescription(description);
                        appEntry.setServiceName(item.getString("service_name"));
                        appItems.add(appEntry);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Walking backwards lets entries be removed or appended without revisiting any. Example [A
        // missing, B installed, C missing]: i=2 moves C to the end, i=1 keeps B, i=0 moves A,
        // giving [B, C, A]. timeActive ends as 1 for installed and 0 for missing, which later
        // decides whether a button shows text.
        for (int i = appItems.size() - 1; i >= 0; i--) {
            AppEntry item = appItems.get(i);
            if (isPackageInstalled(item)) {
                appItems.get(i).setTimeActive(1);
                final String appPackageName = getContext().getPackageName();
                if(appPackageName.equals(item.getPackageName())) {
                    appItems.remove(i);

                }
            }
            else {
                appItems.get(i).setTimeActive(0);
                appItems.add(appItems.get(i));
                appItems.remove(i);
            }

        }
        if (appItems.size() > 0) {
            // More than three apps: three app buttons, then a show-all button wired to
            // SelectAndCollapseClickListener.
            if (appItems.size() > 3) {
                for (int i = 0; i < appItems.size(); i++) {
                    FloatingActionButton fab = (FloatingActionButton) LayoutInflater.from(getContext()).inflate(R.layout.item_floatting_button,
                            null);
                    fab.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide
                            .with(getContext())
                            .load(appItems.get(i).getThumb())
                            .into(fab.getImageIcon());
                    fab.setPosition(x, y);
                    addButtonView(fab);
                    // Each app button gets the suggestion listener, its index in appItems and the
                    // animation duration.
                    fab.setOnClickListener(new TimedItemClickListener(this, listener, i, animDuration));
                    if (appItems.get(i).getTimeActive() <= 0) {
                        fab.setVisibleText(true);
                    } else {
                        fab.setVisibleText(false);
                    }

                    if (i == 2) {
                        break;
                    }
                }
                FloatingActionButton fab = (FloatingActionButton) LayoutInflater.from(getContext()).inflate(R.layout.item_floatting_button,
                        null);
                Glide
                        .with(getContext())
                        .load(Integer.valueOf(DrawableIds.ic_show_all))
                        .into(fab.getImageIcon());
                fab.setScaleType(ImageView.ScaleType.FIT_XY);
                fab.setPosition(x, y);
                addButtonView(fab);
                fab.setOnClickListener(new SelectAndCollapseClickListener(this, listener));
            } else {
                for (int i = 0; i < appItems.size(); i++) {
                    FloatingActionButton fab = (FloatingActionButton) LayoutInflater.from(getContext()).inflate(R.layout.item_floatting_button,
                            null);
                    fab.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide
                            .with(getContext())
                            .load(appItems.get(i).getThumb())
                            .into(fab.getImageIcon());
                    fab.setPosition(x, y);
                    addButtonView(fab);
                    fab.setOnClickListener(new DelayedItemClickListener(this, listener, i, animDuration));
                    if (appItems.get(i).getTimeActive() <= 0) {
                        fab.setVisibleText(true);
                    } else {
                        fab.setVisibleText(false);
                    }

                }
            }
        }

        // hide acts only if the menu is visible and attached; show reveals it later.
        hide();
    }

    /**
     * Hides FAB menu
     */
    public void hideWithDuration(long duration) {
        // Same checks as hide, but the fade-out runs for the given duration in ms.
        if (!isHidden() && !isDetached()) {
            startHideAnimation(duration);
            setVisibility(INVISIBLE);
        }
    }


    /**
     * Inserts the button just before the expand button. With only the expand button present
     * (childCount 1), the first app button goes to index 0 and childCount becomes 2, which keeps
     * the expand button last. The button is also recorded in fabButtons so reloadApps can remove
     * it.
     */
    public void addButtonView(FloatingActionButton fab) {
        fabButtons.add(fab);
        addView(fab, childCount - 1);
        childCount++;
        if (labelStyle != 0) {
            refreshLabels();
        }
    }


    /**
     * Acts only when INVISIBLE; a GONE menu does not count as hidden.
     */
    public void show() {
        if (isHidden()) {
            animateShow();
            setVisibility(VISIBLE);
        }
    }

    /**
     * The duration is set on the shared hide animation, so it stays until the next caller changes
     * it.
     */
    public void startHideAnimation(long duration) {
        getHideAnimation().setDuration(duration);
        startAnimation(getHideAnimation());
    }

    /**
     * Removes the button's label view and the button, clears the label tag and lowers childCount
     * to match; updating fabButtons is left to the caller.
     */
    public void removeButton(final FloatingActionButton fab) {
        removeView(fab.getLabelView());
        removeView(fab);
        fab.setTag(ViewIds.fab_label, null);
        childCount--;
    }

    public void animateShow() {
        startAnimation(getShowAnimation());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return super.checkLayoutParams(p);
    }

    /**
     * Fixed 150 ms fade-out.
     */
    public void animateHide() {
        getHideAnimation().setDuration(150);
        startAnimation(getHideAnimation());
    }

    /**
     * A menu without a parent counts as detached.
     */
    public boolean isDetached() {
        return getParent() == null;
    }


    public boolean isHidden() {
        return getVisibility() == INVISIBLE;
    }

    public void collapse() {
        collapseWithDuration(false);
    }

    /**
     * Children added without params, or with params of another type, get AnimatorLayoutParams,
     * which onLayout casts to when it sets up the animators.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new AnimatorLayoutParams(this, super.generateDefaultLayoutParams());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AnimatorLayoutParams(this, super.generateLayoutParams(attrs));
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new AnimatorLayoutParams(this, super.generateLayoutParams(p));
    }


    public Animation getHideAnimation() {
        return hideAnimation;
    }


    public Animation getShowAnimation() {
        return showAnimation;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Mirror of collapseWithDuration: does nothing when already expanded; otherwise it enables the
     * touch delegate, cancels the collapse and starts the expand set at its current duration.
     */
    public void expand() {
        if (!expanded) {
            expanded = true;
            touchDelegate.setEnabled(true);
            collapseAnimator.cancel();
            expandAnimator.start();
            // The listener is added once, on the first expand.
            if (expandListener == null) {
                expandListener = new ExpandAnimatorListener(this);
                expandAnimator.addListener(expandListener);
            }
            if(updateListener != null) {
                updateListener.onMenuExpanded();
            }
        }
    }

    /**
     * Reparses the stored JSON into a fresh list, applies the same installed and missing ordering,
     * and compares it entry by entry with appItems. A size change or any difference in name,
     * description, icon, link, receiver path, package, thumbnail or timeActive removes all app
     * buttons and calls populateButtons; a matching list leaves the buttons as they are.
     */
    public void reloadApps() {
        ArrayList<AppEntry> visibleApps = new ArrayList<>();
        String strJson = null;
        strJson = DataFileUtil.loadData();
        Log.d("ATG", strJson + "");

        // A null load or a JSONException leaves the current buttons untouched.
        if (strJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(strJson);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = new JSONObject(jsonArray.get(i).toString());
                        String packageName = item.getString("pkn");
                        String iconUrl = item.getString("icon");
                        String thumbUrl = item.getString("thumb");
                        long timeActive = item.getLong("timeActive");
                        String pathReceiver = item.getString("path_recever");
                        String link = item.getString("link");
                        String appName = item.getString("app_name");
                        String description = item.getString("description");
                        AppEntry appEntry = new AppEntry();
                        appEntry.setPackageName(packageName);
                        appEntry.setIcon(iconUrl);
                        appEntry.setThumb(thumbUrl);
                        appEntry.setTimeActive(timeActive);
                        appEntry.setPathReceiver(pathReceiver);
                        appEntry.setLink(link);
                        appEntry.setAppName(appName);
                        appEntry.setDescription(description);
                        appEntry.setServiceName(item.getString("service_name"));
                        visibleApps.add(appEntry);
                    }
                    for (int i = visibleApps.size() - 1; i >= 0; i--) {
                        AppEntry item = visibleApps.get(i);
                        if (isPackageInstalled(item)) {
                            visibleApps.get(i).setTimeActive(1);
                            final String appPackageName = getContext().getPackageName();
                            if(appPackageName.equals(item.getPackageName())) {
                                visibleApps.remove(i);

                            }
                        }
                        else {
                            visibleApps.get(i).setTimeActive(0);
                            visibleApps.add(visibleApps.get(i));
                            visibleApps.remove(i);
                        }

                    }
                    // Starts true and is cleared on the first mismatch.
                    boolean isSameOrder = true;
                    if(visibleApps.size() == appItems.size()) {
                        for(int i = 0; i < visibleApps.size(); i++) {
                            if(!visibleApps.get(i).getAppName().equals(appItems.get(i).getAppName()) ||
                                    !visibleApps.get(i).getDescription().equals(appItems.get(i).getDescription()) ||
                                    !visibleApps.get(i).getIcon().equals(appItems.get(i).getIcon()) ||
                                    !visibleApps.get(i).getLink().toString().equals(appItems.get(i).getLink().toString()) ||
                                    !visibleApps.get(i).getPathReceiver().equals(appItems.get(i).getPathReceiver()) ||
                                    !visibleApps.get(i).getPackageName().equals(appItems.get(i).getPackageName()) ||
                                    !visibleApps.get(i).getThumb().equals(appItems.get(i).getThumb()) ||
                                    visibleApps.get(i).getTimeActive() != appItems.get(i).getTimeActive()) {
                                isSameOrder = false;
                                break;
                            }
                        }
                    }
                    else {
                        isSameOrder = false;
                    }
                    if(!isSameOrder) {
                        // Removes the views by index while fabButtons is unchanged, then clears
                        // the list; populateButtons refills appItems and adds the new buttons.
                        for (int i = 0; i < fabButtons.size(); i++) {
                            removeButton(fabButtons.get(i));
                        }
                        fabButtons.clear();
                        populateButtons();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        // After XML inflation, the expand button moves to the end of the child list and childCount
        // is resynced with the real child count, so children declared in XML sit before it.
        super.onFinishInflate();
        bringChildToFront(expandButton);
        childCount = getChildCount();

        if (labelStyle != 0) {
            refreshLabels();
        }
    }

    /**
     * Places the expand button at the edge given by expandDirection, then lays out the other
     * children outward from it in reverse child order, so the child just before the expand button
     * sits nearest to it. Each child's collapsed translation is the offset that moves it onto the
     * expand button. The expanded flag picks the translation and alpha that apply now, and both
     * end values are loaded into the child's animators.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean expandUp;
        int addButtonY;

        switch (expandDirection) {
            case EXPAND_UP:
            case EXPAND_DOWN:
                expandUp = expandDirection == EXPAND_UP;

                // Existing delegates are cleared only when the bounds changed.
                if (changed) {
                    touchDelegate.clearDelegates();
                }
                // Expanding up puts the expand button at the bottom of the view; expanding down
                // puts it at the top.
                addButtonY = expandUp ? b - t - expandButton.getMeasuredHeight() : 0;

                // Ensure the expand button is centered on the line where the buttons should be
                int buttonsHorizontalCenter = labelsPosition == LABELS_POSITION_LEFT ? r - l - maxChildWidth / 2 : maxChildWidth / 2;
                // Example with labels on the left, width 300 and maxChildWidth 56: the column
                // center is 300 - 28 = 272, so a 56-wide expand button starts at 244.
                int addButtonLeft = buttonsHorizontalCenter - expandButton.getMeasuredWidth() / 2;
                expandButton.layout(addButtonLeft, addButtonY, addButtonLeft + expandButton.getMeasuredWidth(), addButtonY
                        + expandButton.getMeasuredHeight());

                // Labels end half a button width plus labelsMargin from the column center, on the
                // side set by labelsPosition.
                int labelsOffset = maxChildWidth / 2 + labelsMargin;
                int labelsXNearButton = labelsPosition == LABELS_POSITION_LEFT ? buttonsHorizontalCenter - labelsOffset : buttonsHorizontalCenter
                        + labelsOffset;
                // The first child starts one buttonSpacing beyond the expand button.
                int nextY = expandUp ? addButtonY - buttonSpacing : addButtonY + expandButton.getMeasuredHeight() + buttonSpacing;

                // Example expanding up in a view 600 high with 56-pixel buttons and a spacing of
                // 12: the expand button sits at y 544, the first child at 544 - 12 - 56 = 476 with
                // a collapsed translation of 68, and the next child at 408.
                for (int i = childCount - 1; i >= 0; i--) {
                    final View child = getChildAt(i);
                    if (child == expandButton || child.getVisibility() == GONE) continue;

                    int childX = buttonsHorizontalCenter - child.getMeasuredWidth() / 2;
                    int childY = nextY;
                    if (expandUp) {
                        childY -= child.getMeasuredHeight();
                    }
                    child.layout(childX, childY, childX + child.getMeasuredWidth(), childY + child.getMeasuredHeight());

                    float collapsedTranslation = addButtonY - childY;
                    float expandedTranslation = 0f;

                    // A relayout snaps each child to the position matching the current expanded
                    // flag.
                    child.setTranslationY(expanded ? expandedTranslation : collapsedTranslation);
                    child.setAlpha(expanded ? 1f : 0f);

                    AnimatorLayoutParams params = (AnimatorLayoutParams) child.getLayoutParams();
                    // The hide animator runs from expanded to collapsed, and the show animator
                    // from collapsed to expanded.
                    params.translateHideAnimator.setFloatValues(expandedTranslation, collapsedTranslation);
                    params.translateAnimator.setFloatValues(collapsedTranslation, expandedTranslation);
                    params.attachToView(child);

                    // Labels are found through the fab_label tag on the button.
                    View label = (View) child.getTag(ViewIds.fab_label);
                    if (label != null) {

                        int labelXAwayFromCenter = labelsPosition == LABELS_POSITION_LEFT ? buttonsHorizontalCenter - labelsOffset
                                - label.getMeasuredWidth() : buttonsHorizontalCenter + labelsOffset + label.getMeasuredWidth();
                        int labelLeft = labelsPosition == LABELS_POSITION_LEFT ? labelXAwayFromCenter : labelsXNearButton;
                        int labelRight = labelsPosition == LABELS_POSITION_LEFT ? labelsXNearButton : labelXAwayFromCenter;

                        // Centers the label vertically on the button, shifted up by shadowOffset.
                        int labelTop = childY - shadowOffset + (child.getMeasuredHeight() - label.getMeasuredHeight()) / 2;
                        label.layout(labelLeft, labelTop, labelRight, labelTop + label.getMeasuredHeight());

                        // The touch area spans button and label horizontally and reaches half a
                        // spacing above and below, so taps in the gap still reach the button while
                        // the delegate is enabled.
                        Rect touchArea = new Rect(Math.min(childX, labelLeft), childY - buttonSpacing / 2, Math.max(childX
                                + child.getMeasuredWidth(), labelRight), childY + child.getMeasuredHeight() + buttonSpacing / 2);
                        touchDelegate.addDelegate(new TouchDelegate(touchArea, child));

                        label.setTranslationY(expanded ? expandedTranslation : collapsedTranslation);
                        label.setAlpha(expanded ? 1f : 0f);

                        AnimatorLayoutParams labelParams = (AnimatorLayoutParams) label.getLayoutParams();
                        labelParams.translateHideAnimator.setFloatValues(expandedTranslation, collapsedTranslation);
                        labelParams.translateAnimator.setFloatValues(collapsedTranslation, expandedTranslation);
                        labelParams.attachToView(label);
                    }
                    if (expandUp) {
                        nextY -= child.getMeasuredHeight() + buttonSpacing;
                    } else {
                        nextY += child.getMeasuredHeight() + buttonSpacing;
                    }
                }
                break;

            case EXPAND_LEFT:
            case EXPAND_RIGHT:
                boolean expandLeft = expandDirection == EXPAND_LEFT;
                // Expanding left puts the expand button at the right edge; expanding right puts it
                // at the left edge.
                int addButtonX = expandLeft ? r - l - expandButton.getMeasuredWidth() : 0;

                // Ensure the expand button is centered on the line where the buttons should be
                int addButtonTop = b - t - maxChildHeight + (maxChildHeight - expandButton.getMeasuredHeight()) / 2;
                // Centers the expand button vertically inside the bottom band of height
                // maxChildHeight.
                expandButton.layout(addButtonX, addButtonTop, addButtonX + expandButton.getMeasuredWidth(), addButtonTop + expandButton.getMeasuredHeight());


                int nextX = expandLeft ? addButtonX - buttonSpacing : addButtonX + expandButton.getMeasuredWidth() + buttonSpacing;

                for (int i = childCount - 1; i >= 0; i--) {
                    final View child = getChildAt(i);

                    if (child == expandButton || child.getVisibility() == GONE) continue;

                    int childX = nextX;
                    if (expandLeft) {
                        childX -= child.getMeasuredWidth();
                    }

                    // Each child is centered vertically on the expand button.
                    int childY = addButtonTop + (expandButton.getMeasuredHeight() - child.getMeasuredHeight()) / 2;
                    child.layout(childX, childY, childX + child.getMeasuredWidth(), childY + child.getMeasuredHeight());

                    // Horizontal counterpart of the vertical case: the collapsed translation moves
                    // the child onto the expand button's x.
                    float collapsedTranslation = addButtonX - childX;
                    float expandedTranslation = 0f;

                    child.setTranslationX(expanded ? expandedTranslation : collapsedTranslation);
                    child.setAlpha(expanded ? 1f : 0f);

                    AnimatorLayoutParams params = (AnimatorLayoutParams) child.getLayoutParams();
                    params.translateHideAnimator.setFloatValues(expandedTranslation, collapsedTranslation);
                    params.translateAnimator.setFloatValues(collapsedTranslation, expandedTranslation);
                    params.attachToView(child);

                    if (expandLeft) {
                        nextX -= child.getMeasuredWidth() + buttonSpacing;
                    } else {
                        nextX += child.getMeasuredWidth() + buttonSpacing;
                    }
                }
                break;
        }
    }

    /**
     * Measures all children, then sums heights along a column (or widths along a row) and takes
     * the largest size across it; labels add labelsMargin plus the widest label to the width. The
     * length along the expansion axis gains buttonSpacing between children and is scaled by 1.2.
     * Example: three 56-pixel buttons, a spacing of 12, no labels, expanding up: height = (168 +
     * 24) * 12 / 10 = 230, width = 56.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width = 0;
        int height = 0;
        maxChildWidth = 0;
        maxChildHeight = 0;
        int maxLabelWidth = 0;

        // Only the first childCount children are counted, and GONE ones are skipped.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) continue;

            switch (expandDirection) {
                case EXPAND_UP:
                case EXPAND_DOWN:
                    maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                    height += child.getMeasuredHeight();
                    break;
                case EXPAND_LEFT:
                case EXPAND_RIGHT:
                    width += child.getMeasuredWidth();
                    maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
                    break;
            }
            if (!isHorizontal()) {
                // Labels are looked up through the fab_label tag and counted only in vertical
                // layouts.
                TextView label = (TextView) child.getTag(ViewIds.fab_label);
                if (label != null) {
                    maxLabelWidth = Math.max(maxLabelWidth, label.getMeasuredWidth());
                }
            }
        }

        width = !isHorizontal() ? maxChildWidth + (maxLabelWidth > 0 ? labelsMargin + maxLabelWidth : 0) : width;
        height = isHorizontal() ? maxChildHeight : height;
        switch (expandDirection) {
            case EXPAND_UP:
            case EXPAND_DOWN:
                height = scaleUp(height + buttonSpacing * (childCount - 1));
                break;
            case EXPAND_LEFT:
            case EXPAND_RIGHT:
                width = scaleUp(width + buttonSpacing * (childCount - 1));
                break;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Restores the expanded flag and the touch delegate state without running the animators, so
     * the next onLayout places children to match. The icon rotator, when set, turns to 135 degrees
     * for expanded and 0 for collapsed. Other state types go straight to the superclass.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof FloatingActionsMenu$SavedState) {
            FloatingActionsMenu$SavedState ss = (FloatingActionsMenu$SavedState) state;

            expanded = ss.expanded;
            touchDelegate.setEnabled(expanded);

            if (iconRotator != null) {
                iconRotator.setRotation(expanded ? 135f : 0f);
            }
            state = ss.getSuperState();
        }

        super.onRestoreInstanceState(state);
    }

    /**
     * Wraps the superclass state so the expanded flag survives recreation.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        FloatingActionsMenu$SavedState ss = new FloatingActionsMenu$SavedState(superState);
        ss.expanded = expanded;
        return ss;
    }

    /**
     * Enabling or disabling the menu also applies to the expand button.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        expandButton.setEnabled(enabled);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns notifications off.
     */
    public void setOnFloatingActionsMenuUpdateListener(MenuExpansionListener listener) {
        this.updateListener = listener;
    }

}
