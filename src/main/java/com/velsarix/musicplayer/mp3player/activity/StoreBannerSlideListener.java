/*
 * Handles a tap on a store slider banner by running ThemeBannerTask for the banner at this
 * listener's index.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.os.AsyncTask;

import java.util.List;

/**
 * 商店横幅滑动监听器
 * 处理轮播横幅点击事件
 */
class StoreBannerSlideListener implements com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener {
    final StoreActivity activity;
    /**
     * Raw list whose entries ThemeBannerTask casts to ThemeBanner; index selects the entry for
     * this slide.
     */
    final List banners;
    final int index;

    StoreBannerSlideListener(StoreActivity activity, List banners, int index) {
        this.activity = activity;
        this.banners = banners;
        this.index = index;
    }

    @Override
    public void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
        new ThemeBannerTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
