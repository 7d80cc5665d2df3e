/*
 * Holds one album song row's four text views and attaches its click and long-click listeners once,
 * when the row view is created. Recycled rows keep those listeners, and only the text changes on
 * bind.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

class AlbumSongViewHolder extends RecyclerView.ViewHolder {
    final AlbumSongAdapter adapter;
    TextView titleView, artistView, durationView, trackNumberView;

    /**
     * Created on the thread that builds the holder. The click listener passes it, along with the
     * row, to MediaStoreHelper on each tap.
     */
    Handler handler = new Handler();


    AlbumSongViewHolder(AlbumSongAdapter songAdapter, View itemView) {
        super(itemView);
        adapter = songAdapter;
        titleView = (TextView) itemView.findViewById(R.id.xx);
        artistView = (TextView) itemView.findViewById(R.id.xv);
        durationView = (TextView) itemView.findViewById(R.id.xy);
        trackNumberView = (TextView) itemView.findViewById(R.id.xw);


        itemView.setOnClickListener(new AlbumSongClickListener(this, songAdapter, itemView));

        itemView.setOnLongClickListener(new AlbumSongLongClickListener(this, songAdapter));


    }


}
