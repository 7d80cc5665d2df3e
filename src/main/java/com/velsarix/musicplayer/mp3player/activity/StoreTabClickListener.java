/*
 * Handles a tap on one store tab: it moves the store ViewPager to that tab's position and logs an
 * analytics event naming the tab.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

/**
 * 商店标签点击监听器
 * 处理标签页点击事件
 */
class StoreTabClickListener implements View.OnClickListener {
    final StoreActivity activity;
    final int position;

    StoreTabClickListener(StoreActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(position);
        
        // 发送分析事件
        switch (position) {
            case 0:
                AnalyticsTracker.getInstance(activity)
                        .sendEvent(activity, "Store Screen", "Store Screen", "Click Featured Tab");
                break;
            case 1:
                AnalyticsTracker.getInstance(activity)
                        .sendEvent(activity, "Store Screen", "Store Screen", "Click All Tab");
                break;
            case 2:
                AnalyticsTracker.getInstance(activity)
                        .sendEvent(activity, "Store Screen", "Store Screen", "Click Your Theme Tab");
                break;
        }
    }
}
