/*
 * Handles a tap on one main-screen tab: it moves the ViewPager to that tab's position and logs an
 * analytics event naming the tab.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

/**
 * 标签点击监听器
 * 处理标签页点击事件
 */
class MainTabClickListener implements View.OnClickListener {
    final MainActivity activity;
    /**
     * Page index this listener switches to, fixed at construction.
     */
    final int position;

    MainTabClickListener(MainActivity activity, int position) {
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
                        .sendEvent(activity, "Main Screen", "Main Screen", "Click All Song Tab");
                break;
            case 1:
                AnalyticsTracker.getInstance(activity)
                        .sendEvent(activity, "Main Screen", "Main Screen", "Click Playlist Tab");
                break;
            case 2:
                AnalyticsTracker.getInstance(activity)
                        .sendEvent(activity, "Main Screen", "Main Screen", "Click Album Tab");
                break;
            case 3:
                AnalyticsTracker.getInstance(activity)
                        .sendEvent(activity, "Main Screen", "Main Screen", "Click Singer Tab");
                break;
        }
    }
}
