/*
 * Starts the background services the main screen needs and, one second later, loads the screen's
 * data through ServiceStarterRepeatRunnable.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.PermissionHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ServiceUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.service.SwipeService;
import com.elvodex.swipeconflict.service2.ServiceManager;

/**
 * 服务启动Runnable
 * 启动后台音乐播放和滑动服务
 */
class ServiceStarterRunnable implements Runnable {
    final MainActivity activity;

    ServiceStarterRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 启动音乐播放服务
        if (!ServiceUtils.isServiceRunning(activity, PlayMusicLocalService.class)) {
            Intent intent = new Intent(activity, PlayMusicLocalService.class);
            activity.startService(intent);
        }

        // 启动滑动服务
        if (AppPreferences.isSwipeEnabled(activity) && PermissionHelper.hasAllPermissions(activity)) {
            // The swipe service also needs swipe enabled and all permissions granted. It then
            // starts when no conflicting service runs and the conflict library has not killed it,
            // or when the animation tutorial has not been shown yet. For example, before the
            // tutorial is shown it starts even while a conflicting service runs.
            if (!ServiceUtils.isServiceRunning(activity, SwipeService.class)
                    && ((!ServiceManager.getInstance().isAnyServiceRunning(activity)
                    && !AppPreferences.isKillSwipeByConflictLib(activity))
                    || !AppPreferences.isAnimationTutorialShown(activity))) {
                Log.e("MainActivity", "start swipe");
                activity.startService(new Intent(activity, SwipeService.class));
            }
        }

        // 延迟加载主页面数据
        new Handler().postDelayed(new ServiceStarterRepeatRunnable(this), 1000);
    }
}
