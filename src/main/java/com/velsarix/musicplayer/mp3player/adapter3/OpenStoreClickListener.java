/*
 * Handles a click on the last tile of the quick theme list by posting an EventBus event asking a
 * subscriber to open the store; the event carries no theme.
 */
package com.velsarix.musicplayer.mp3player.adapter3;

import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

class OpenStoreClickListener implements View.OnClickListener {
    final ThemeListAdapter adapter;
    OpenStoreClickListener(ThemeListAdapter themeListAdapter) {
        adapter = themeListAdapter;
    }
    @Override
    public void onClick(View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_store_from_quick_theme"));
    }
}
