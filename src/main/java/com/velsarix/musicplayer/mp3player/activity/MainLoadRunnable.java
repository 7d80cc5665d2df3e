/*
 * Calls MainActivity.initData when run, so loading the main screen's data can be scheduled as a
 * task.
 */
package com.velsarix.musicplayer.mp3player.activity;

/**
 * 主要加载Runnable
 * 加载主页面数据
 */
class MainLoadRunnable implements Runnable {
    final MainActivity activity;

    MainLoadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initData();
    }
}
