/*
 * Shows a dialog with two four-column vertical grids of apps, filled by setApps, which splits the
 * entries by their active time. The show animation plays on the platform content frame in onStart,
 * and the hide animation plays there on cancel, back or dismissAnimated. Each grid's adapter gets
 * a click listener built on this dialog, and onItemClick passes accepted picks on to the
 * ResultListener given to setCallback. A touch outside the window with a dismiss listener set
 * notifies that listener and dismisses at once.
 */
package com.elvodex.swipeconflict.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.elvodex.swipeconflict.R;
import com.elvodex.swipeconflict.adapter.AppAdapter;
import com.elvodex.swipeconflict.adapter.OnItemClickListener;
import com.elvodex.swipeconflict.anim.AnimationLoader;
import com.elvodex.swipeconflict.model.AppEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AllSuggestionsDialog extends Dialog
    implements OnItemClickListener {
    View contentView;
    /**
     * Set by startCloseAnimation: true when the close came through cancel, false through
     * dismissAnimated or back. It is package-visible, like contentView, so helper classes built on
     * this dialog can read it.
     */
    boolean closing;
    /**
     * Must be set through setCallback before an item click reaches onItemClick, which calls it
     * without a null check.
     */
    ResultListener callback;
    private Date openTime;
    private MenuStateListener dismissListener;
    private String tag = "ShowAllSuggestionDialog";
    private RecyclerView suggestedAppsList;
    private RecyclerView installedAppsList;
    private Context context;
    private int sourceType;
    private boolean started;
    private float offsetX;
    private float offsetY;
    private AnimationSet baseAnimation;
    private ArrayList<AppEntry> installedApps;
    private ArrayList<AppEntry> suggestedApps;
    private AppAdapter suggestedAdapter;
    private AppAdapter installedAdapter;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    private Animation fadeAnimation;
    /**
     * Wall-clock time of the last accepted item click; starting at zero lets the first click
     * through.
     */
    private long lastClickTime;

    public AllSuggestionsDialog(Context context, int sourceType) {
        super(context, R.style.my_dialog);
        started = false;
        offsetX = -1F;
        offsetY = 0.0F;
        installedApps = new ArrayList<>();
        suggestedApps = new ArrayList<>();
        lastClickTime = 0L;
        this.context = context;
        setCancelable(true);
        this.sourceType = sourceType;
        if (Build.VERSION.SDK_INT <= 10) {
            // Old platforms: drop the alpha part of the animation set
            List<Animation> list = baseAnimation.getAnimations();
            int j;
            for (j = 0; j < list.size() && !(list.get(j) instanceof AlphaAnimation); j++)
            {
                ;
            }

            if (j < list.size()) {
                list.remove(j);
            }
        }
        // Both animations run on the content view, not on the window itself.
        showAnimation = (AnimationSet) AnimationLoader.load(getContext(), R.anim.modal_in);
        hideAnimation = (AnimationSet) AnimationLoader.load(getContext(), R.anim.modal_out2);
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
        fadeAnimation = new WindowAlphaAnimation(this);
        fadeAnimation.setDuration(120L);
        // Inflated with a null parent; setContentView must come before initViews, which finds the
        // grids through the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
        setContentView(view);
        initViews(view);
    }

    private void initViews(View view) {
        openTime = Calendar.getInstance().getTime();
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        installedAppsList = (RecyclerView) findViewById(R.id.rcv_custom_dialog__all_app_install);
        suggestedAppsList = (RecyclerView) findViewById(R.id.rcv_custom_dialog__all_app_suggest);
        installedAppsList.setHasFixedSize(true);
        suggestedAppsList.setHasFixedSize(true);
        // Four columns, orientation 1 (vertical), not reversed; both grids use the same settings.
        GridLayoutManager installedLayoutManager = new GridLayoutManager(context, 4, 1, false);
        installedAppsList.setLayoutManager(installedLayoutManager);
        GridLayoutManager suggestedLayoutManager = new GridLayoutManager(context, 4, 1, false);
        suggestedAppsList.setLayoutManager(suggestedLayoutManager);
        // The adapters are built on the same lists that setApps clears and refills.
        installedAdapter = new AppAdapter(getContext(), installedApps);
        installedAdapter.setOnItemClickListener(new ResultForwarderOne(this));
        suggestedAdapter = new AppAdapter(getContext(), suggestedApps);
        suggestedAdapter.setOnItemClickListener(new ResultForwarderTwo(this));
        installedAppsList.setAdapter(installedAdapter);
        suggestedAppsList.setAdapter(suggestedAdapter);
        contentView.setOnClickListener(new HostClickListener(this));
    }

    private void startCloseAnimation(boolean flag) {
        closing = flag;
        contentView.startAnimation(hideAnimation);
    }

    // Lets helper classes reach the Dialog's own cancel and dismiss
    void superCancel() {
        super.cancel();
    }

    void superDismiss() {
        super.dismiss();
    }

    public AllSuggestionsDialog setDismissListener(MenuStateListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void dismissAnimated() {
        startCloseAnimation(false);
    }

    @Override
    public void onItemClick(AppEntry appentry) {
        long currentTimeMillis = System.currentTimeMillis();
        // Debounce: with the last accepted click at 1000 ms, a click at 1400 is dropped (400 <=
        // 500) and a click at 1501 goes through and becomes the new reference.
        if (currentTimeMillis - lastClickTime <= 500L)
            return;
        lastClickTime = currentTimeMillis;
        callback.onResult(appentry);
    }

    public void setCallback(ResultListener resultlistener) {
        callback = resultlistener;
    }

    public void setApps(ArrayList<AppEntry> arraylist) {
        installedApps.clear();
        suggestedApps.clear();
        // A nonzero active time sends an entry to the installed grid and zero sends it to the
        // suggested grid, so times [5, 0, 12] give installed [first, third] and suggested
        // [second]. Clearing both lists first makes repeated calls replace the contents rather
        // than append.
        for (int i = 0; i < arraylist.size(); i++) {
            (((AppEntry) arraylist.get(i)).getTimeActive() != 0L ? installedApps : suggestedApps).add(arraylist.get(i));
        }
        installedAdapter.setItems(installedApps);
        suggestedAdapter.setItems(suggestedApps);
    }

    @Override
    public void cancel() {
        // Overridden to animate, with closing set to true; superCancel reaches the base cancel
        // without coming back here.
        startCloseAnimation(true);
    }

    @Override
    public void onBackPressed() {
        // Back closes through the animated path with closing set to false.
        dismissAnimated();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Key code 4 is the back key; the listener hears onClose before the base class handles the
        // key.
        if ((keyCode == 4) && (dismissListener != null)) {
            dismissListener.onClose();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        // Plays the show animation on the content view each time the dialog starts.
        contentView.startAnimation(showAnimation);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Action 0 is a down press. A press outside the decor view's hit rect calls onOpen and
        // dismisses at once, with no hide animation, but only when a dismiss listener is set;
        // either way the event is left unconsumed.
        if (event.getAction() == 0) {
            Rect localRect = new Rect();
            getWindow().getDecorView().getHitRect(localRect);
            if (!localRect.contains(((int) event.getX()), (int) event.getY())) {
                if (dismissListener != null) {
                    dismissListener.onOpen();
                    dismiss();
                }
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
    }
}
