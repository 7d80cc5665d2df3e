/*
 * Finds one artist row's image and name views and attaches its tap and long-press listeners once,
 * when the row is created.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

class ArtistViewHolder extends RecyclerView.ViewHolder {
    final ArtistAdapter adapter;
    private ImageView artistImage;
    TextView artistName;

    ArtistViewHolder(ArtistAdapter artistAdapter, View itemView) {
        super(itemView);
        adapter = artistAdapter;
        artistImage = (ImageView) itemView.findViewById(R.id.i_);
        artistName = (TextView) itemView.findViewById(R.id.x_);
        // Both listeners receive this holder, so they read its current position when the event
        // fires rather than a position fixed at creation.
        itemView.setOnClickListener(new ArtistClickListener(this, artistAdapter));
        itemView.setOnLongClickListener(new ArtistLongClickListener(this, artistAdapter));
    }
}
