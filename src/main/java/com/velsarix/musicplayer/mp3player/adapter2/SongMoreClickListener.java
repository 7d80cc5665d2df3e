/*
 * Opens the options popup for the song behind a row's more button, posting a show-popup event
 * first and attaching a dismiss listener that posts the matching hide event.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.Gravity;
import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.view.popup.SongOptionsPopup;

import org.greenrobot.eventbus.EventBus;

class SongMoreClickListener implements View.OnClickListener {
    final AllSongViewHolder holder;
    final AllSongAdapter adapter;

    SongMoreClickListener(AllSongViewHolder holder, AllSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        SongOptionsPopup songOptionsPopup = new SongOptionsPopup(adapter.context,
                adapter.songs.get(adapter.toSongIndex(holder.getLayoutPosition())));
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_show_popup_song_more"));
        songOptionsPopup.setOnDismissListener(new SongPopupDismissListener(this));
        songOptionsPopup.showAtLocation(holder.moreButton, Gravity.BOTTOM, 0, 0);
    }
}
