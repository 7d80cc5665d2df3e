/*
 * Handles a tap on a recommended-theme row. An active theme at the holder's layout position is
 * posted on the default EventBus, tagged for opening the detail screen from the recommended list.
 * An inactive theme triggers a long toast of string hc instead. An analytics event under the
 * Detail Theme Screen labels is logged every time.
 */
package com.velsarix.musicplayer.mp3player.store.theme;

import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;

class RecommendedThemeClickListener implements View.OnClickListener {
    final RecommendedThemeViewHolder holder;
    final RecommendedThemeAdapter adapter;

    RecommendedThemeClickListener(RecommendedThemeViewHolder holder, RecommendedThemeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Because the adapter reports at most nine items, the positions reaching here index only
        // the first nine entries of the list.
        if (((Themes) holder.adapter.themes.get(holder.getLayoutPosition())).isActive()) {
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_detail_theme_from_recommended", (Themes) holder.adapter.themes.get(holder.getLayoutPosition())));
        } else {
            ToastUtils.showLongToast(holder.adapter.context, holder.adapter.context.getString(R.string.hc));
        }
        // Logged after both branches, so taps on inactive themes count as well.
        AnalyticsTracker.getInstance(holder.adapter.context).logEvent(holder.adapter.context, "Detail Theme Screen", "Detail Theme Screen", "Click Item In Recommended");
    }
}
