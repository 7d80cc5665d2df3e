/*
 * Shows a horizontal row of themes beside an animated store button, in a parent container given to
 * create(). show() empties the container, registers this view on the default EventBus and adds the
 * view. It then binds a ThemeListAdapter over the shared themes list and starts LoadThemesTask.
 * hide() clears the list, empties the container and unregisters. Theme download, delete and
 * activation events post refresh runnables on the handler, and the store button posts an event
 * that asks for the store to open.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter3.ThemeListAdapter;
import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class QuickThemeView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = QuickThemeView.class.getName();

    //views
    private ViewGroup parent;
    private ImageView storeButton;
    private RecyclerView themeList;
    RelativeLayout container;
    ThemeListAdapter themeAdapter;
    private boolean visible = false;

    /**
     * Shared with the ThemeListAdapter made in bindViews(); hide() empties it.
     */
    ArrayList<Themes> themes = new ArrayList<>();

    //handler
    private Handler handler = new Handler();

    Context context;

    public QuickThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public QuickThemeView(Context context) {
        super(context);
        this.context = context;
    }

    //region create
    public static QuickThemeView create(Context context, ViewGroup parent) {
        // Inflated without a root; the overridden setTag records the parent and attach() adds the
        // view later.
        QuickThemeView view = (QuickThemeView) LayoutInflater.from(context).inflate(R.layout.dp, null);
        view.setTag(parent);
        return view;
    }

    private void attach() {
        // Clearing the parent first removes this view if it is already there, so a repeated show()
        // does not add it twice; the isRegistered checks keep register and unregister from running
        // twice.
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        parent.addView(this);
        bindViews();
    }
    //endregion

    //region bind views
    private void bindViews() {
        storeButton = (ImageView) findViewById(R.id.hx);
        themeList = (RecyclerView) findViewById(R.id.o8);
        container = (RelativeLayout) findViewById(R.id.s1);

        storeButton.setOnClickListener(this);


        // onTouch returns true, so touches that land on the container are consumed there.
        container.setOnTouchListener(this);

        ((AnimationDrawable) storeButton.getBackground()).start();

        // A new adapter and layout manager are set on every attach; the list scrolls horizontally,
        // and setHasFixedSize tells RecyclerView that adapter changes do not change its size.
        themeAdapter = new ThemeListAdapter(context, themes);
        themeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        themeList.setHasFixedSize(true);
        themeList.setAdapter(themeAdapter);

        loadThemes();

    }
    //endregion

    //region show and hide
    public void show() {
        visible = true;
        attach();
        this.requestLayout();
    }

    public void hide() {
        visible = false;
        // Emptied before the view is removed, so the next show() starts with an empty list until
        // loadThemes runs.
        themes.clear();

        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion


    //region load tasks
    public void loadThemes(){
        new LoadThemesTask(this).execute();
    }
    //endregion


    //region event bus
    @Subscribe
    public void getEventBus(EventBusEntity event) {
        // The first three commands each defer a refresh by 500 ms through their own runnable. The
        // quick-theme command fades the container in over 200 ms, redraws the list and posts
        // DelayedFadeRunnable 2000 ms later. Other commands are ignored.
        switch (event.getCommand()) {
            case "com.velsarix.musicplayer.mp3player.on_download_theme_completed":
                handler.postDelayed(new QuickThemeRefreshRunnableA(this),500);
                break;

            case "com.velsarix.musicplayer.mp3player.on_theme_deleted":
                handler.postDelayed(new QuickThemeRefreshRunnableB(this), 500);
                break;

            case "com.velsarix.musicplayer.mp3player.on_set_active_theme":
                handler.postDelayed(new QuickThemeRefreshRunnableC(this), 500);
                break;

            case "com.velsarix.musicplayer.mp3player.on_set_active_theme_from_quick_theme":
                ViewAnimator.fadeIn(container,200L);
                if(themeAdapter!=null)
                themeAdapter.notifyDataSetChanged();
                handler.postDelayed(new DelayedFadeRunnable(this),2000);
                break;
        }
    }
    //endregion


    //region onclick listener
    @Override
    public void onClick(View v) {
        // The store button is the only view given this click listener; the tap becomes an event
        // for another subscriber, plus an analytics entry.
        if (v == storeButton) {
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_store_from_quick_theme"));
            AnalyticsTracker.getInstance(context).sendEvent(context,"Swipe Screen","Swipe Screen","Open Store");
        }
    }
    //endregion

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
      }

    //region overrides
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void setTag(Object tag) {
        // A ViewGroup tag becomes the parent, which attach() and hide() dereference.
        if (tag instanceof ViewGroup) {
            this.parent = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
    //endregion

}
