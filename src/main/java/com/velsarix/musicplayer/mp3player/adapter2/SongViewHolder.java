/*
 * Caches one song row's four text views for SongAdapter and attaches SongClickListener and
 * SongLongClickListener to the whole row. The holder keeps its adapter and a Handler so the click
 * listener can reach the song list, the context and the view-disabling helper.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

class SongViewHolder extends RecyclerView.ViewHolder {
    final SongAdapter adapter;
    /**
     * new Handler() binds to the Looper of the thread that creates the holder.
     */
    Handler handler = new Handler();
    TextView trackNumber;
    TextView title;
    TextView artist;
    TextView duration;


    SongViewHolder(SongAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = itemView.findViewById(R.id.xx);
        artist = (TextView) itemView.findViewById(R.id.xv);
        duration = (TextView) itemView.findViewById(R.id.xy);
        trackNumber = (TextView) itemView.findViewById(R.id.xw);
        itemView.setOnClickListener(new SongClickListener(this, adapter, itemView));
        itemView.setOnLongClickListener(new SongLongClickListener(this, adapter));
    }
}
