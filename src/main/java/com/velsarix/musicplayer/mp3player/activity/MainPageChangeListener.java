/*
 * Reacts to page changes in the main ViewPager by restyling the tab strip and sending one
 * analytics event that names the shown page; the scroll callbacks are left empty.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

/**
 * 主页面滑动监听器
 * 处理ViewPager页面切换事件
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * The held activity supplies the tab strip, the typefaces and the resources, and this listener
     * keeps no state of its own.
     */
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 不需要处理
    }

    @Override
    public void onPageSelected(int position) {
        // 更新标签样式
        for (int i = 0; i < activity.tabStripLayout.getChildCount(); i++) {
            TextView tabTextView = (TextView) activity.tabStripLayout.getChildAt(i);
            if (i == position) {
                tabTextView.setTypeface(activity.boldTypeface);
                tabTextView.setTextColor(activity.getResources().getColor(R.color.fo));
            } else {
                tabTextView.setTypeface(activity.regularTypeface);
                tabTextView.setTextColor(activity.getResources().getColor(R.color.fv));
            }
        }
        
        // 发送分析事件
        switch (position) {
            case 0:
                AnalyticsTracker.getInstance(activity).sendEventWithLabel(
                        activity,
                        "Main Screen",
                        "Main Screen",
                        "Sliding Pager",
                        "Show all song"
                );
                break;
            case 1:
                AnalyticsTracker.getInstance(activity).sendEventWithLabel(
                        activity,
                        "Main Screen",
                        "Main Screen",
                        "Sliding Pager",
                        "Show album"
                );
                break;
            case 2:
                AnalyticsTracker.getInstance(activity).sendEventWithLabel(
                        activity,
                        "Main Screen",
                        "Main Screen",
                        "Sliding Pager",
                        "Show singer"
                );
                break;
            case 3:
                AnalyticsTracker.getInstance(activity).sendEventWithLabel(
                        activity,
                        "Main Screen",
                        "Main Screen",
                        "Sliding Pager",
                        "Show playlist"
                );
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 不需要处理
    }
}
