/*
 * Toggles a song's selection when its row is tapped, flipping both the SongEntity flag in the
 * adapter's songs list and the row's SmoothCheckBox.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

class CheckableSongClickListener implements View.OnClickListener {
    final CheckableSongViewHolder holder;
    final CheckableSongAdapter adapter;


    CheckableSongClickListener(CheckableSongViewHolder holder, CheckableSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The model flag, not the box, decides the new state. For example, a checked song becomes
        // unchecked, and the method returns before the lines that would check it again.
        if (this.holder.adapter.songs.get(this.holder.getLayoutPosition()).isChecked()) {
            this.holder.adapter.songs.get(this.holder.getLayoutPosition()).setChecked(false);
            this.holder.checkBox.setChecked(false, true);
            return;
        }
        this.holder.adapter.songs.get(this.holder.getLayoutPosition()).setChecked(true);
        this.holder.checkBox.setChecked(true, true);
    }
}
