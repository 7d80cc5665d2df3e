/*
 * Restarts the main screen: it finishes the current MainActivity, hides its animation tutorial if
 * that is showing, and launches a new instance.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.content.Intent;

/**
 * 主页面重启Runnable
 * 重启主页面
 */
class MainRestartRunnable implements Runnable {
    final MainActivity activity;

    MainRestartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        
        // 处理动画教程视图
        if (activity.animationTutorialView.isShowing()) {
            activity.animationTutorialView.hide();
        }
        
        // 重启主页面
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK starts the new activity in a fresh task and removes
        // the old activities, which leaves a single main screen.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
