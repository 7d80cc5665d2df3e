/*
 * Finishes main screen setup on the UI thread. It attaches a new MainPagerAdapter to the
 * ViewPager, links the tab strip, styles the tabs and posts the loading-tutorial event.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.adapter.MainPagerAdapter;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

/**
 * 页面设置任务
 * 异步设置ViewPager和标签栏
 */
class PagerSetupTask extends AsyncTask<Void, Void, Void> {
    final MainLoadTask parent;

    PagerSetupTask(MainLoadTask parent) {
        this.parent = parent;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The background step does nothing. The work is in onPostExecute, so it runs on the UI
        // thread after one pass through the thread pool.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // 设置页面适配器
        parent.activity.pagerAdapter = new MainPagerAdapter(
                parent.activity,
                parent.activity.getSupportFragmentManager()
        );
        parent.activity.viewPager.setAdapter(parent.activity.pagerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of rebuilding
        // them.
        parent.activity.viewPager.setOffscreenPageLimit(3);
        
        // 设置标签栏
        parent.activity.tabStrip.setViewPager(parent.activity.viewPager);
        parent.activity.styleTabs();
        
        // 添加加载教程
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity(
                "com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }
}
