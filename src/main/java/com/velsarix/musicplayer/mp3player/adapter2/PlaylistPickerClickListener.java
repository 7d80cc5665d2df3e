/*
 * Makes a tap anywhere on a picker row check its box, which then triggers the playlist selection.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

class PlaylistPickerClickListener implements View.OnClickListener {

    final PlaylistPickerViewHolder holder;
    final PlaylistPickerAdapter adapter;

    PlaylistPickerClickListener(PlaylistPickerViewHolder holder, PlaylistPickerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {

        // Runs any click handling attached to the name view before the box is checked.
        holder.nameView.performClick();
        holder.checkBox.setChecked(true,true);
    }
}
