/*
 * Caches a check-box row's views for CheckableSongAdapter and wires two listeners. A tap anywhere
 * on the row toggles the song, and a change on the box itself is copied into the song list, so
 * both ways of selecting keep the model in step.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.velsarix.musicplayer.mp3player.R;

class CheckableSongViewHolder extends RecyclerView.ViewHolder {
    /**
     * Lets both listeners reach the songs list through holder.adapter.
     */
    final CheckableSongAdapter adapter;
    SmoothCheckBox checkBox;
    TextView title;
    TextView artist;

    CheckableSongViewHolder(CheckableSongAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.checkBox = (SmoothCheckBox) itemView.findViewById(R.id.j6);
        this.title = itemView.findViewById(R.id.zj);
        this.artist = (TextView) itemView.findViewById(R.id.zi);
        itemView.setOnClickListener(new CheckableSongClickListener(this, adapter));
        this.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, adapter));
    }
}
