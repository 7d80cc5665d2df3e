/*
 * Handles a click on one search-screen tab by switching the activity's pager to that tab's index
 * and logging an analytics event for it.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class SearchTabClickListener implements View.OnClickListener {
     final SearchActivity activity;
     final int tabIndex;


    SearchTabClickListener(SearchActivity searchActivity, int i) {
        activity = searchActivity;
        tabIndex = i;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(tabIndex);
        // Only indexes 0 and 1 send an event; any other index just switches the page.
        switch (tabIndex){
            case 0:
                AnalyticsTracker.getInstance(activity).sendEvent(activity,"Search Screen","Search Screen","Click Top Music Tab");
                break;
            case 1:
                AnalyticsTracker.getInstance(activity).sendEvent(activity,"Search Screen","Search Screen","Click Local Tab");
                break;
        }
    }
}
