/*
 * Prepares the main screen in two steps. The background step unlocks the drawer and sets up media
 * storage, the favorites playlist and the stats reset. The UI step sets the header, finds or
 * creates the now-playing bar and view, and then starts PagerSetupTask. Pager setup starts last,
 * so it runs only after the now-playing views exist.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.os.AsyncTask;
import android.support.v4.widget.DrawerLayout;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStorage;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.view.viewgroup.NowPlayingBottomBarView;
import com.velsarix.musicplayer.mp3player.view.viewgroup.NowPlayingView;

/**
 * 主要加载任务
 * 异步加载主页面数据
 */
class MainLoadTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    MainLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... objects) {
        // 解锁抽屉
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        
        // 初始化媒体存储和播放列表
        MediaStorage.initStorage(activity);
        MediaStoreHelper.ensureFavoritesPlaylist(activity);
        MediaStoreHelper.resetStatsAsync(activity);
        
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // 设置标题
        activity.headerText.setText(activity.getString(R.string.i5) + " 1.8");
        
        // 初始化底部播放栏
        if (activity.nowPlayingBottomBar == null) {
            activity.nowPlayingBottomBar = (NowPlayingBottomBarView) activity.findViewById(R.id.m9);
        }
        try {
            activity.nowPlayingBottomBar.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 初始化播放详情页
        if (activity.nowPlayingView == null) {
            activity.nowPlayingView = NowPlayingView.create(activity, activity.nowPlayingContainer);
        }
        try {
            activity.nowPlayingView.show(activity.slidingPanel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 启动页面设置任务
        new PagerSetupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
