/*
 * Handles a click on a theme tile in the quick theme list. It always logs an analytics event
 * first, then compares the saved current theme id with the tile's theme. If they match, it only
 * shows a short toast naming the theme; otherwise it posts an EventBus event carrying the theme so
 * a subscriber can make it active.
 */
package com.velsarix.musicplayer.mp3player.adapter3;

import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

class ThemeItemClickListener implements View.OnClickListener {

    final ThemeListAdapter adapter;
    final Themes theme;

    ThemeItemClickListener(ThemeListAdapter themeListAdapter, Themes theme) {
        adapter = themeListAdapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(adapter.context).sendEvent(adapter.context, "Swipe Screen", "Swipe Screen", "Select Theme Item In Quick Theme");
        if (AppPreferences.getCurrentTheme(adapter.context).equals(theme.getTheme_id())) {
            ToastUtils.showShortToast(adapter.context, theme.getTitle() + " " + adapter.context.getString(R.string.d3));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_set_active_theme_from_quick_theme", theme));
        }
    }
}
