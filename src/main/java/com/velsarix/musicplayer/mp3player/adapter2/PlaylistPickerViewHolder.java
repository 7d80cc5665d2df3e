/*
 * Holds a picker row's checkbox and name view and wires two listeners once, at creation. The row
 * listener checks the box and the box listener reports the selection, so a tap on the row and a
 * tap on the box end in the same callback.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.refactor.library.SmoothCheckBox;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.view.font.TextViewRegularRoboto;

class PlaylistPickerViewHolder extends RecyclerView.ViewHolder {
    final PlaylistPickerAdapter adapter;
    SmoothCheckBox checkBox;
    TextViewRegularRoboto nameView;

    PlaylistPickerViewHolder(PlaylistPickerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        checkBox = (SmoothCheckBox) itemView.findViewById(R.id.cs);
        nameView = (TextViewRegularRoboto) itemView.findViewById(R.id.xd);

        itemView.setOnClickListener(new PlaylistPickerClickListener(this, adapter));

        checkBox.setOnCheckedChangeListener(new PlaylistCheckedListener(this, adapter));

    }
}
