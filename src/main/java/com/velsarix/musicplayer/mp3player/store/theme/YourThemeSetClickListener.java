/*
 * Handles the primary button of a Your Themes row. Label g5 means the theme is not applied. In
 * that case the label switches to ax, a short toast shows the title followed by string d3, and
 * ThemeUtils applies the theme by id. The listener then posts on_set_active_theme on the default
 * EventBus and logs analytics. If the label is already ax, only the same toast appears.
 */
package com.velsarix.musicplayer.mp3player.store.theme;

import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;

class YourThemeSetClickListener implements View.OnClickListener {
    final YourThemeViewHolder holder;
    final YourThemeAdapter adapter;

    YourThemeSetClickListener(YourThemeViewHolder holder, YourThemeAdapter ada) {
        this.holder = holder;
        this.adapter = ada;
    }

    @Override
    public void onClick(View v) {
        // The guard is skipped when the holder's position falls outside the list, for example -1,
        // so a stale tap changes nothing.
        if (holder.getLayoutPosition() < (holder.adapter.themes.size()) && holder.getLayoutPosition() >= 0) {
            // The label decides the branch. It is flipped to ax before applying, so a repeated tap
            // on this row falls into the else-if branch.
            if (holder.primaryButton.getText().equals(holder.adapter.context.getString(R.string.g5))) {
                holder.primaryButton.setText(R.string.ax);
                ToastUtils.showShortToast(holder.adapter.context, ((Themes) holder.adapter.themes.get(holder.getLayoutPosition())).getTitle() + " " + holder.adapter.context.getString(R.string.d3));
                ThemeUtils.applyTheme(holder.adapter.context, ((Themes) holder.adapter.themes.get(holder.getLayoutPosition())).getTheme_id());
                // Only this row's label changed above. Other rows keep their previous ax or g5
                // text until they are rebound.
                EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_set_active_theme"));
                AnalyticsTracker.getInstance(holder.adapter.context).logEvent(holder.adapter.context, "Store Screen", "Store Screen", "Click Set Theme In Your Theme Pager");
            } else if (holder.primaryButton.getText().equals(holder.adapter.context.getString(R.string.ax))) {
                ToastUtils.showShortToast(holder.adapter.context, ((Themes) holder.adapter.themes.get(holder.getLayoutPosition())).getTitle() + " " + holder.adapter.context.getString(R.string.d3));

            }
        }
    }
}
