/*
 * Holds one folder row's views and wires both listeners: the row click toggles selection and the
 * checkbox reports its changes, each into the adapter's list.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.velsarix.musicplayer.mp3player.R;

class FolderViewHolder extends RecyclerView.ViewHolder {

    final FolderAdapter adapter;
    SmoothCheckBox checkBox;
    TextView folderNameText;
    TextView folderPathText;

    FolderViewHolder(FolderAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        checkBox = itemView.findViewById(R.id.j6);
        folderNameText = itemView.findViewById(R.id.zj);
        folderPathText = itemView.findViewById(R.id.zi);

        // Listeners are made once per holder and read getLayoutPosition when the event fires, so
        // they follow the holder when it is rebound to another row.
        itemView.setOnClickListener(new FolderClickListener(this, adapter));
        checkBox.setOnCheckedChangeListener(new FolderCheckListener(this, adapter));
    }

}
