/*
 * Keeps the tab strip, the swipe indicator and analytics in step with the page selected in a
 * SwipeMusicFilterView pager. Only onPageSelected has a body.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.service.SwipeService;

class SwipeFilterPageListener implements ViewPager.OnPageChangeListener {
    SwipeFilterPageListener(SwipeMusicFilterView swipeMusicFilterView) {
        this.filterView = swipeMusicFilterView;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageSelected(int i) {
        // Each child of tabLayout is treated as a TextView. The child at the selected index gets
        // the selected color and the medium font; all others get the normal color and the regular
        // font.
        for (int i2 = 0; i2 < this.filterView.tabLayout.getChildCount(); i2++) {
            TextView textView = (TextView) this.filterView.tabLayout.getChildAt(i2);
            Typeface typeface = this.filterView.regularFont;
            if (i2 == i) {
                textView.setTextColor(this.filterView.selectedColor);
                typeface = this.filterView.mediumFont;
            } else {
                textView.setTextColor(this.filterView.normalColor);
            }
            textView.setTypeface(typeface);
        }
        try {
            // The indicator is mapped the other way round: page 1 sets indicator 0, and page 0
            // sets indicator 1.
            if (i == 1) {
                SwipeService.getInstance().getSwipeLayout().getAngleLayout().getIndicator().setIndicator(0);
            } else if (i == 0) {
                SwipeService.getInstance().getSwipeLayout().getAngleLayout().getIndicator().setIndicator(1);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Only pages 0 and 1 are logged.
        if (i == 0) {
            AnalyticsTracker.getInstance(this.filterView.context).sendEventWithLabel(this.filterView.context, "Swipe Screen", "Swipe Screen", "Sliding Filter Pager", "Select New Songs");
        } else if (i == 1) {
            AnalyticsTracker.getInstance(this.filterView.context).sendEventWithLabel(this.filterView.context, "Swipe Screen", "Swipe Screen", "Sliding Filter Pager", "Select All Song");
        }
    }

    final SwipeMusicFilterView filterView;
}
