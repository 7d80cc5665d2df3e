/*
 * A full-screen filter panel: a tab strip over a ViewPager that holds one local-music filter list,
 * placed into a host ViewGroup. create() inflates it and records the host through setTag. attach()
 * registers it for theme changes and with EventBus, replaces the host's children with this view,
 * binds its children, colours them from the current theme and builds the pager. Theme changes
 * rerun applyTheme and styleTabs. detach() unregisters the pages and the view from EventBus and
 * empties the host.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.ui.theme.ThemeTitlePagerAdapter;
import com.velsarix.musicplayer.mp3player.user.ThemeListener;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;
import com.velsarix.musicplayer.mp3player.view.customview.SwipeMusicLocalFilterListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SwipeMusicFilterView extends RelativeLayout
        implements View.OnClickListener, View.OnTouchListener, ThemeListener {
     private static final String TAG = SwipeMusicFilterView.class.getName();
     private PagerSlidingTabStrip tabStrip;
    Context context;
     ViewPager pager;

    private boolean attached = false;
    /**
     * Host taken from setTag. attach and detach replace or clear all its children, so it must be
     * set, as create does, before either is called.
     */
    private ViewGroup container = null;

    private ThemeTitlePagerAdapter adapter;
    /**
     * Never reassigned in this class, so selectPage always takes the branch that can also scroll
     * the list.
     */
    private boolean tabsEnabled = true;

    /**
     * Parsed from the current theme in applyTheme. styleTabs colours tab 0 with selectedColor and
     * the other tabs with normalColor.
     */
    int normalColor;
    int selectedColor;

    LinearLayout tabLayout;

    /**
     * Loaded from assets in bindViews. The medium face goes on tab 0 and the regular face on the
     * rest.
     */
    Typeface mediumFont;
    Typeface regularFont;
    private RelativeLayout topBar;


    private OnPageChangeListener pageChangeListener = new SwipeFilterPageListener(this);


	public SwipeMusicFilterView(Context context) {
		super(context);
        this.context = context;

	}
	
	public SwipeMusicFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;

    }
	
	
	/**
	 * Inflates the layout without a parent and records the host through setTag, which attach needs
	 * later. The cast requires the layout root to be a SwipeMusicFilterView.
	 */
	public static SwipeMusicFilterView create(Context context, ViewGroup container){
		SwipeMusicFilterView ret = (SwipeMusicFilterView) LayoutInflater.from(context).inflate(R.layout.ec, null);
		ret.setTag(container);
		return ret;
	}

    @Override
    public void setTag(Object container) {
        if (container instanceof ViewGroup)
            this.container = (ViewGroup)container;
        super.setTag(container);
    }
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	
	/**
	 * The host is emptied before this view is added, so it ends up as the only child. The
	 * isRegistered check keeps a repeated attach from registering twice, and registration errors
	 * are only logged.
	 */
	private void addToContainer() {
		if (container.getChildCount() > 0)
			container.removeAllViews();

		try {
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		container.addView(this);
		
		bindViews();
	}
	
	/**
	 * applyTheme must follow the tabStrip and topBar lookups, because it colours them. The fonts
	 * must load before setupPager, because its call to styleTabs applies them to each tab.
	 */
	private void bindViews(){

        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.n3);
        pager = (ViewPager)findViewById(R.id.a2l);
		// Another SwipeMusicFilterView found by id. The touch listener set on it returns true, so
		// it consumes every touch.
		SwipeMusicFilterView containerLayout = (SwipeMusicFilterView)findViewById(R.id.v1);
        topBar = (RelativeLayout) findViewById(R.id.sb);


        mediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium_0.ttf");
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular_0.ttf");

        applyTheme();

		// prevent touch event when click
		containerLayout.setOnTouchListener(this);
		
		tabStrip.setOnPageChangeListener(pageChangeListener);

		setupPager();


	}

    /**
     * Builds a fresh adapter holding one SwipeMusicLocalFilterListView, so the strip has a single
     * tab. styleTabs runs after setViewPager, which is when the strip creates the tab views that
     * styleTabs walks.
     */
    private void setupPager(){

        adapter = new ThemeTitlePagerAdapter(context);

        SwipeMusicLocalFilterListView firstTab = SwipeMusicLocalFilterListView.newInstance(context);
        firstTab.reloadAdapter();


        // add tab adapter
        adapter.addView(firstTab);
        pager.setAdapter(adapter);

        tabStrip.setViewPager(pager);
        styleTabs();

        Log.e(TAG, "setData: send progress");
        // Posts the same loading-tutorial event the now-playing panel posts once its controls are
        // in place.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }
	
	
	/**
	 * Color.parseColor throws on a malformed colour string, so every theme colour read here must
	 * parse. The indicator uses the same colour as selectedColor.
	 */
	private void applyTheme() {
        BaseThemePropertyEntity theme = ThemeManager.getInstance(context).getCurrentTheme();
        normalColor = Color.parseColor(theme.getColorSwipeTextAndIndicatorTabStripNotFocus());
        selectedColor = Color.parseColor(theme.getColorSwipeTextAndIndicatorTabStrip());

        tabStrip.setIndicatorColor(Color.parseColor(theme.getColorSwipeTextAndIndicatorTabStrip()));
        // set backgound of top bar
        if (theme.getIdTheme().equals("00_0001")){
            // Only the theme id "00_0001" gets the drawable background; every other theme gets its
            // parsed background colour.
            topBar.setBackgroundResource(R.drawable.bg_swipe_top_filter);
        }
        else {
            int color = Color.parseColor(theme.getColorBackgroundSwipeTopBar());
            topBar.setBackgroundColor(color);
        }

	}
	
	// ThemeListener
	@Override
	public void onThemeChanged() {

        // Both steps are needed. applyTheme refreshes the stored colours, indicator and top bar,
        // but the tab TextViews only pick up new colours when styleTabs runs again.
        applyTheme();
		// style tabs again
       styleTabs();
	}

    @Override
    public void onThemeReset() {
        ThemeManager.getInstance(context).removeListener(this);
    }
	
	/**
	 * Registers the theme listener, then builds and inserts the view and requests a layout pass. A
	 * repeated attach calls addListener again and builds a new adapter and pages.
	 */
	public void attach(){
        ThemeManager.getInstance(context).addListener(this);
		attached = true;
		addToContainer();
		requestLayout();
	}
	
	/**
	 * Unregisters each page that is a SwipeMusicLocalFilterListView, drops the adapter, empties
	 * the host and unregisters this view from EventBus. Because the adapter becomes null,
	 * selectPage must not be called again until the next attach.
	 */
	public void detach(){
		attached = false;
		
		// remove listener to prevent creating memory leakage
		if (adapter != null && adapter.getCount() > 0){
			for (int i = 0; i < adapter.getCount(); i++) {
				
				if (adapter.getView(i) instanceof SwipeMusicLocalFilterListView) {
					((SwipeMusicLocalFilterListView)adapter.getView(i)).unregisterEventBus();
				}	
			}
			// The adapter is cleared only when it held at least one page.
			adapter = null;
		}
		
		if (container.getChildCount() > 0)
			container.removeAllViews();

		try {
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// if select tab
	public void selectPage(int position) {


        // Moving to page 0 also scrolls the first page's list to the service's current index when
        // a service exists and the index is not -1; for example, index 5 scrolls to row 5. The
        // cast expects page 0 to be the list added in setupPager.
        if (tabsEnabled) {

            pager.setCurrentItem(position);

            if (position == 0) {
                if (PlayMusicLocalService.getInstance() != null &&
                        PlayMusicLocalService.getInstance().getCurrentIndex() != -1) {

                    ((SwipeMusicLocalFilterListView) adapter.getView(0)).getRcvSwipeMusicFilterList()
                            .smoothScrollToPosition(PlayMusicLocalService.getInstance().getCurrentIndex());
                }
            }
        } else{
            // Here the page changes without any list scroll.
            pager.setCurrentItem(position);
        }



	}

    /**
     * Styles each TextView in the strip's first child. Each gets 12sp text, the theme's
     * selectable-item background, a click listener carrying its index, and colour and font by
     * position, with tab 0 always drawn as selected. Titles longer than 9 characters keep their
     * first 8 plus "..": "Downloaded" (10) becomes "Download..", while a 9-character title is
     * unchanged.
     */
    public void styleTabs() {
        tabLayout = (LinearLayout) tabStrip.getChildAt(0);
        TypedValue outValue = new TypedValue();
        // Resolves the platform selectableItemBackground attribute once, to a resource id reused
        // for every tab.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView textView = (TextView) tabLayout.getChildAt(i);
            textView.setTextSize(12);
            textView.setBackgroundResource(outValue.resourceId);

            String textTitle = textView.getText().toString();
            if (textTitle.length() > 9) {
                String textNew = textTitle.subSequence(0, 8) + "..";
                textView.setText(textNew);
            }

            // Each call makes new listeners, replacing those set by an earlier styling pass.
            textView.setOnClickListener(new IndicatorTabClickListener(this, i));

            Typeface typeFace;
            if (i == 0) {
                textView.setTextColor(selectedColor);
                typeFace = mediumFont;
            } else {
                textView.setTextColor(normalColor);
                typeFace = regularFont;
            }

            textView.setTypeface(typeFace);

        }

    }

    // HANDLE EVENT
	
	@Subscribe
    public void getEventBus(EventBusEntity event) {
        // Registered while attached, but the switch has no cases, so every command is ignored.
        switch (event.getCommand()){
        	
        }
    }


    /**
     * Null until attach has bound the views.
     */
    public ViewPager getVpgSwipeMusicfilterLayoutLocalPager(){
        return this.pager;
    }
	
	
	/**
	 * No click for this view
	 */
	@Override
	public void onClick(View v) {}

	/**
	 * Preventing from clicking raw view
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

}
