/*
 * Copies the checkbox's new state into the folder entity at the holder's current layout position
 * in the adapter's shared list.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import cn.refactor.library.SmoothCheckBox;

class FolderCheckListener implements SmoothCheckBox.OnCheckedChangeListener {

    final FolderViewHolder holder;
    final FolderAdapter adapter;

    FolderCheckListener(FolderViewHolder holder, FolderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {
        // Reads the adapter through the holder; FolderViewHolder passes that same adapter to both,
        // so they match.
        if (isChecked) {
            holder.adapter.folders.get(holder.getLayoutPosition()).setChecked(true);
        } else {
            holder.adapter.folders.get(holder.getLayoutPosition()).setChecked(false);
        }
    }
}
