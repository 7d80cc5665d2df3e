/*
 * Handles a tap on an All Themes row. If the theme at the holder's current layout position reports
 * isActive, it posts an EventBusEntity on the default EventBus tagged for opening the theme detail
 * and carrying that theme. Otherwise it shows a long toast of string hc. Both paths then log one
 * analytics event.
 */
package com.velsarix.musicplayer.mp3player.store.theme;

import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;

class AllThemeClickListener implements View.OnClickListener {
    final AllThemeViewHolder holder;
    final AllThemeAdapter adapter;

    AllThemeClickListener(AllThemeViewHolder all, AllThemeAdapter ada) {
        this.holder = all;
        this.adapter = ada;
    }

    @Override
    public void onClick(final View v) {
        // The holder's layout position maps the tap to an index in the adapter's list as it is
        // laid out now, not as it was when the listener was created.
        if (((Themes) holder.adapter.themes.get(holder.getLayoutPosition())).isActive()) {
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_detail_theme", (Themes) holder.adapter.themes.get(holder.getLayoutPosition())));
        } else {
            ToastUtils.showLongToast(holder.adapter.context, holder.adapter.context.getString(R.string.hc));
        }
        // Runs after either branch, so inactive themes are logged as clicks too.
        AnalyticsTracker.getInstance(holder.adapter.context).logEvent(holder.adapter.context, "Store Screen", "Store Screen", "Click Item In All Theme Pager");
    }
}
