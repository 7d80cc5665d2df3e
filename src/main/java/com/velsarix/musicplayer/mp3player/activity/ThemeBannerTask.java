/*
 * Looks up the theme for a tapped store banner off the UI thread, then logs the click and posts an
 * event to open that theme's detail.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.ThemeBanner;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

/**
 * 主题横幅加载任务
 * 异步加载主题横幅数据
 */
class ThemeBannerTask extends AsyncTask<Void, Void, Themes> {
    final StoreBannerSlideListener parent;

    ThemeBannerTask(StoreBannerSlideListener parent) {
        this.parent = parent;
    }

    @Override
    protected Themes doInBackground(Void... objects) {
        // The entry must be a ThemeBanner. The lookup result, which may be null, becomes the
        // argument of onPostExecute.
        String themeId = ((ThemeBanner) parent.banners.get(parent.index)).getTheme_id();
        return ThemeUtils.findThemeById(themeId);
    }

    @Override
    protected void onPostExecute(Themes theme) {
        AnalyticsTracker.getInstance(parent.activity)
                .sendEvent(parent.activity, "Store Screen", "Store Screen", "Click Slide ThemeBanner");
        
        // The click is logged even when no theme matches; only a found theme posts the open-detail
        // event, with the Themes object attached.
        if (theme != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity(
                    "com.velsarix.musicplayer.mp3player.on_open_detail_theme", theme));
        }
    }
}
