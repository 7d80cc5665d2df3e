/*
 * Search screen with a text field above a tabbed ViewPager of result pages. initViews finds the
 * views and registers listeners. initData then builds the SearchPagerAdapter, binds the tab strip,
 * shows the keyboard and picks the starting page from the launching intent. Every text edit goes
 * to the first page's SearchResultFragment, while a page change only swaps the hint and the tab
 * highlight. A running flag in AppPreferences follows the lifecycle.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter.SearchPagerAdapter;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.KeyboardHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.nowplaying.search.SearchResultFragment;
import com.velsarix.musicplayer.mp3player.rating.BaseActivity;

public class SearchActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TextWatcher {
   private static final String className = SearchActivity.class.getName();
   private ImageButton backButton;
   SearchPagerAdapter pagerAdapter;
   private ImageButton clearButton;
   ViewPager viewPager;
   EditText searchEditText;

   private PagerSlidingTabStrip tabStrip;
   private LinearLayout tabContainer;
   private Typeface boldTypeface;
   private Typeface regularTypeface;
   private RelativeLayout contentLayout;

   @Override
   protected void initViews() {
      AnalyticsTracker.getInstance(this).sendEvent(this, "Search Screen", "Search Screen", "Show Search Screen");

      // The medium face marks the selected tab and the regular face the others; both must be
      // loaded before setupTabs or onPageSelected use them.
      boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium_0.ttf");
      regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf");

      backButton = (ImageButton) findViewById(R.id.gl);
      searchEditText = (EditText) findViewById(R.id.ev);
      clearButton = (ImageButton) findViewById(R.id.gk);
      tabStrip = (PagerSlidingTabStrip) findViewById(R.id.n2);
      viewPager = (ViewPager) findViewById(R.id.a2i);

      contentLayout = (RelativeLayout) findViewById(R.id.ph);

      backButton.setOnClickListener(this);
      clearButton.setOnClickListener(this);
      tabStrip.setOnPageChangeListener(this);
      searchEditText.addTextChangedListener(this);
      // The text watcher is attached here but pagerAdapter is built in initData, so onCreate must
      // run initViews and then initData before any text change arrives.
      searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
   }

   @Override
   public void afterTextChanged(Editable s) {
      SearchResultFragment artistFragment = (SearchResultFragment) pagerAdapter.getFragments().get(0);
      artistFragment.search(s.toString());
   }

   @Override
   protected void initData() {
      pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager());
      viewPager.setAdapter(pagerAdapter);
      tabStrip.setViewPager(viewPager);
      setupTabs();
      searchEditText.requestFocus();
      KeyboardHelper.showKeyboard(searchEditText, this);

      // A missing extra defaults to 1, so a launch without it opens page 0; any other value opens
      // page 1 with the other hint.
      if (getIntent() != null && getIntent().getIntExtra("current_music_type", 1) == 1) {
         viewPager.setCurrentItem(0);
         searchEditText.setHint(getString(R.string.fu));
      } else {
         viewPager.setCurrentItem(1);
         searchEditText.setHint(getString(R.string.ft));
      }
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   /**
    * Restyles the tab views that PagerSlidingTabStrip holds in its first child, so it must run
    * after setViewPager has built them. Tab 0 starts bold with the selected color, and each tab
    * gets the theme's selectableItemBackground and a click listener carrying its index.
    */
   public void setupTabs() {
      tabContainer = (LinearLayout) tabStrip.getChildAt(0);
      TypedValue tv = new TypedValue();
      getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
      for (int i = 0; i < tabContainer.getChildCount(); i++) {
         TextView tab = (TextView) tabContainer.getChildAt(i);
         tab.setTextSize(11f);
         tab.setAllCaps(true);
         tab.setBackgroundResource(tv.resourceId);
         final int index = i;
         tab.setOnClickListener(new SearchTabClickListener(this, index));

         if (i == 0) {
            tab.setTypeface(boldTypeface);
            tab.setTextColor(getResources().getColor(R.color.fo));
         } else {
            tab.setTypeface(regularTypeface);
            tab.setTextColor(getResources().getColor(R.color.fx));
         }
      }
   }

   @Override
   public void onBackPressed() {
      AnalyticsTracker.getInstance(this).sendEvent(this, "Search Screen", "Search Screen", "Click Back Bottom");
      // Hands the launching intent back with RESULT_CANCELED, and sets the exit animation before
      // the superclass finishes the activity.
      setResult(Activity.RESULT_CANCELED, getIntent());
      overridePendingTransition(R.anim.a_, R.anim.ac);
      super.onBackPressed();
   }

   @Override
   public void onClick(View v) {
      if (v == clearButton) {
         AnalyticsTracker.getInstance(this).sendEvent(this, "Search Screen", "Search Screen", "Click Clear Text");
         // Setting empty text runs afterTextChanged with an empty query, and then the first page's
         // results are cleared explicitly.
         searchEditText.setText("");
         SearchResultFragment artistFragment = (SearchResultFragment) pagerAdapter.getFragments().get(0);
         artistFragment.clearResults();
      } else if (v == backButton) {
         AnalyticsTracker.getInstance(this).sendEvent(this, "Search Screen", "Search Screen", "Click Back Top");
         setResult(Activity.RESULT_CANCELED, getIntent());
         finish();
         // Called after finish so that this animation replaces the default exit transition.
         overridePendingTransition(R.anim.a_, R.anim.ac);
      }
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ScreenUtils.setupScreen(this);
      setContentView(R.layout.a5);
      initViews();
      initData();
   }

   @Override
   protected void onDestroy() {
      AppPreferences.setSearchActivityRunning(this, false);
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
      if (position == 0) {
         searchEditText.setHint(getString(R.string.fu));
      } else {
         searchEditText.setHint(getString(R.string.ft));
      }

      for (int i = 0; i < tabContainer.getChildCount(); i++) {
         TextView tab = (TextView) tabContainer.getChildAt(i);
         if (i == position) {
            tab.setTypeface(boldTypeface);
            tab.setTextColor(getResources().getColor(R.color.fo));
         } else {
            tab.setTypeface(regularTypeface);
            tab.setTextColor(getResources().getColor(R.color.fx));
         }
      }
   }

   @Override
   protected void onPause() {
      AppPreferences.setSearchActivityRunning(this, false);
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
      AppPreferences.setSearchActivityRunning(this, true);
   }

   @Override
   protected void onStart() {
      super.onStart();
      AppPreferences.setSearchActivityRunning(this, true);
   }

   @Override
   protected void onStop() {
      AppPreferences.setSearchActivityRunning(this, false);
      super.onStop();
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
