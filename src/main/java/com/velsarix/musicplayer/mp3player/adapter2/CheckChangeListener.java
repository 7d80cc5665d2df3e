/*
 * Keeps the checked flag of the SongEntity behind a row equal to its SmoothCheckBox state, so the
 * selection lives in the adapter's songs list rather than in the recycled views.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import cn.refactor.library.SmoothCheckBox;

class CheckChangeListener implements SmoothCheckBox.OnCheckedChangeListener {
    final CheckableSongViewHolder holder;
    final CheckableSongAdapter adapter;


    CheckChangeListener(CheckableSongViewHolder holder, CheckableSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        // The row's song is found by the holder's layout position, which serves as the index into
        // songs.
        if (isChecked) {
            this.holder.adapter.songs.get(this.holder.getLayoutPosition()).setChecked(true);
        } else {
            this.holder.adapter.songs.get(this.holder.getLayoutPosition()).setChecked(false);
        }
    }
}
