/*
 * Handles the remove button of a Your Themes row. First it shows a short toast of the theme title
 * followed by string d4. If the row's primary button reads ax, it applies the built-in theme
 * "00_0001". It then deletes the theme through ThemeUtils by id, posts an on_theme_deleted event
 * on the default EventBus, and logs analytics. This listener never edits the adapter's list
 * itself.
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

class YourThemeRemoveClickListener implements View.OnClickListener {
    final YourThemeViewHolder holder;
    final YourThemeAdapter adapter;

    YourThemeRemoveClickListener(YourThemeViewHolder holder, YourThemeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A layout position outside 0 to size-1, such as -1 for a holder that is no longer laid
        // out, makes the tap do nothing.
        if (holder.getLayoutPosition() < (holder.adapter.themes.size()) && holder.getLayoutPosition() >= 0) {
            // The title is read from the list before deletion, while the entry is still there.
            ToastUtils.showShortToast(holder.adapter.context, ((((Themes) holder.adapter.themes.get(holder.getLayoutPosition())).getTitle() + " ") + holder.adapter.context.getString(R.string.d4)));
            // Removing the active theme falls back to the built-in one
            if (holder.primaryButton.getText().equals(holder.adapter.context.getString(R.string.ax))) {
                ThemeUtils.applyTheme(holder.adapter.context, "00_0001");
            }
            // Runs after the fallback apply, so the theme being deleted is no longer the applied
            // one.
            ThemeUtils.deleteTheme(((Themes) holder.adapter.themes.get(holder.getLayoutPosition())).getTheme_id());
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_theme_deleted"));
            AnalyticsTracker.getInstance(holder.adapter.context).logEvent(holder.adapter.context, "Store Screen", "Store Screen", "Click Remove Theme In Your Theme Pager");
        }
    }
}
