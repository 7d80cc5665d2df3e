/*
 * Calls initData on the activity of the ServiceStarterRunnable that scheduled it, after that
 * runnable's one-second delay.
 */
package com.velsarix.musicplayer.mp3player.activity;

/**
 * 服务启动后延迟执行的Runnable
 * 加载主页面数据
 */
class ServiceStarterRepeatRunnable implements Runnable {
    final ServiceStarterRunnable owner;

    ServiceStarterRepeatRunnable(ServiceStarterRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.initData();
    }
}
