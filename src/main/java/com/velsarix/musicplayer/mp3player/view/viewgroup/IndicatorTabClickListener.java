/*
 * Click handler for one indicator tab of a SwipeMusicFilterView. It moves the pager to the tab's
 * position and logs an analytics event for the first two tabs.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class IndicatorTabClickListener implements View.OnClickListener {
    IndicatorTabClickListener(SwipeMusicFilterView swipeMusicFilterView, int i) {
        this.filterView = swipeMusicFilterView;
        // position is the pager page index this tab selects.
        this.position = i;
    }

    public void onClick(View view) {
        this.filterView.pager.setCurrentItem(this.position);
        // Only positions 0 and 1 send an event; any other position just switches the page.
        if (this.position == 0) {
            AnalyticsTracker.getInstance(this.filterView.context).sendEventWithLabel(this.filterView.context, "Swipe Screen", "Swipe Screen", "Click Indicator Tab", "Click New Songs");
        } else if (this.position == 1) {
            AnalyticsTracker.getInstance(this.filterView.context).sendEventWithLabel(this.filterView.context, "Swipe Screen", "Swipe Screen", "Click Indicator Tab", "Click All Song");
        }
    }

    final SwipeMusicFilterView filterView;
    final int position;
}
