package com.velsarix.musicplayer.mp3player.activity;

import android.os.AsyncTask;

import java.util.List;

/**
 * 商店横幅滑动监听器
 * 处理轮播横幅点击事件
 */
class StoreBannerSlideListener implements com.daimajia.slider.library.b.f {
    final StoreActivity activity;
    final List banners;
    final int index;

    StoreBannerSlideListener(StoreActivity activity, List banners, int index) {
        this.activity = activity;
        this.banners = banners;
        this.index = index;
    }

    @Override
    public void a(com.daimajia.slider.library.b.a_2 slider) {
        new ThemeBannerTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
