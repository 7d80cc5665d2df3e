/*
 * Handles a click on a theme in the store's featured theme pager. It looks up the theme at the
 * holder's current layout position when the click happens. An active theme is posted on EventBus
 * so a subscriber can open its detail screen; otherwise a long toast is shown. An analytics event
 * is sent after either branch.
 */
package com.velsarix.musicplayer.mp3player.store.theme;

import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;

class StoreThemeClickListener implements View.OnClickListener {
    final SimpleThemeViewHolder holder;
    final SimpleThemeAdapter adapter;

    StoreThemeClickListener(SimpleThemeViewHolder featuredThemeViewHolder, SimpleThemeAdapter featuredThemeAdapter) {
        holder = featuredThemeViewHolder;
        adapter = featuredThemeAdapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.themes.get(holder.getLayoutPosition()).isActive()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_detail_theme", holder.adapter.themes.get(holder.getLayoutPosition())));
        } else {
            ToastUtils.showLongToast(holder.adapter.context, holder.adapter.context.getString(R.string.hc));
        }
        AnalyticsTracker.getInstance(holder.adapter.context).sendEvent(holder.adapter.context, "Store Screen", "Store Screen", "Click Item In Featured Theme Pager");
    }
}
