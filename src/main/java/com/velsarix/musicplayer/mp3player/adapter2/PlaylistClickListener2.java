package com.velsarix.musicplayer.mp3player.adapter2;

import android.view.View;

class PlaylistClickListener2 implements View.OnClickListener {

    final PlaylistViewHolder2 holder;
    final PlaylistAdapter2 adapter;

    PlaylistClickListener2(PlaylistViewHolder2 holder, PlaylistAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {

        // Runs nameView's own click handling first, then checks the box with animation. This click
        // reports nothing to the select listener.
        holder.nameView.performClick();
        holder.checkBox.setChecked(true,true);
    }
}
