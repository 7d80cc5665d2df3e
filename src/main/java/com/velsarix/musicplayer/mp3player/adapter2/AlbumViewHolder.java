/*
 * Holds the views of one album row for AlbumAdapter and wires the ripple layout once, at
 * construction: a tap goes to AlbumClickListener and a long press goes to AlbumLongClickListener,
 * both given this holder and the adapter.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.velsarix.musicplayer.mp3player.R;

class AlbumViewHolder extends RecyclerView.ViewHolder {
    final AlbumAdapter adapter;
    ImageView cover;
    TextView title;
    TextView subtitle;
    private MaterialRippleLayout rippleLayout;

    AlbumViewHolder(AlbumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.cover = (ImageView) itemView.findViewById(R.id.i6);
        this.title = (TextView) itemView.findViewById(R.id.wx);
        this.subtitle = (TextView) itemView.findViewById(R.id.wy);
        this.rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.aw);

        // Both listeners are created once and reused across rebinds, so they look up the album
        // position when the event fires rather than capturing it here.
        rippleLayout.setOnClickListener(new AlbumClickListener(this, adapter));

        rippleLayout.setOnLongClickListener(new AlbumLongClickListener(this, adapter));
    }
}
