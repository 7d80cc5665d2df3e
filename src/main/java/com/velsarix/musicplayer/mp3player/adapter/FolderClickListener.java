/*
 * Handles a tap on a folder row by toggling the entity's checked flag, animating the checkbox to
 * match, and sending an analytics event labelled Unselect or Select.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;

class FolderClickListener implements View.OnClickListener {

    final FolderViewHolder holder;
    final FolderAdapter adapter;

    FolderClickListener(FolderViewHolder holder, FolderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The entity's flag, not the box, decides the direction, e.g. a checked folder is logged
        // as Unselect and becomes unchecked.
        if (holder.adapter.folders.get(holder.getLayoutPosition()).isChecked()) {

            AnalyticsTracker.getInstance(holder.adapter.context)
                    .sendEventWithLabel(holder.adapter.context,
                            "Setting Screen",
                            "Music Folder Screen",
                            "Click Select Folder",
                            "Unselect");

            holder.adapter.folders.get(holder.getLayoutPosition()).setChecked(false);
            // The entity is updated before the box, so the list already holds the new value when
            // the box changes.
            holder.checkBox.setChecked(false, true);

        } else {

            AnalyticsTracker.getInstance(holder.adapter.context)
                    .sendEventWithLabel(holder.adapter.context,
                            "Setting Screen",
                            "Music Folder Screen",
                            "Click Select Folder",
                            "Select");

            holder.adapter.folders.get(holder.getLayoutPosition()).setChecked(true);
            holder.checkBox.setChecked(true, true);

        }
    }
}
