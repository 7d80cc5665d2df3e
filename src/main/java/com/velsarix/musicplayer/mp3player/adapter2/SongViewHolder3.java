package com.velsarix.musicplayer.mp3player.adapter2;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

class SongViewHolder3 extends RecyclerView.ViewHolder {
    final SongAdapter2 adapter;
    TextView titleView, artistView, durationView, trackNumberView;

    /**
     * Bound to the looper of the thread that builds the holder. It is passed on when a click
     * disables the row.
     */
    Handler handler = new Handler();


    SongViewHolder3(SongAdapter2 songAdapter, View itemView) {
        super(itemView);
        adapter = songAdapter;
        titleView = (TextView) itemView.findViewById(R.id.xx);
        artistView = (TextView) itemView.findViewById(R.id.xv);
        durationView = (TextView) itemView.findViewById(R.id.xy);
        trackNumberView = (TextView) itemView.findViewById(R.id.xw);


        itemView.setOnClickListener(new SongClickListener3(this, songAdapter, itemView));

        itemView.setOnLongClickListener(new AlbumLongClickListener(this, songAdapter));


    }


}
