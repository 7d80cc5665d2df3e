package com.velsarix.musicplayer.mp3player.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.refactor.library.SmoothCheckBox;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.view.font.TextViewRegularRoboto;

/**
 * A row click checks the box, and the box's change listener reports the selection. Both listeners
 * are attached once per holder.
 */
class PlaylistViewHolder2 extends RecyclerView.ViewHolder {
    final PlaylistAdapter2 adapter;
    SmoothCheckBox checkBox;
    TextViewRegularRoboto nameView;

    PlaylistViewHolder2(PlaylistAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        checkBox = (SmoothCheckBox) itemView.findViewById(R.id.cs);
        nameView = (TextViewRegularRoboto) itemView.findViewById(R.id.xd);

        itemView.setOnClickListener(new PlaylistClickListener2(this, adapter));

        checkBox.setOnCheckedChangeListener(new PlaylistCheckedListener(this, adapter));

    }
}
