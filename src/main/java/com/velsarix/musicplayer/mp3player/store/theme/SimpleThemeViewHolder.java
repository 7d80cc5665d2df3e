/*
 * Caches the views of a bw row, using the same ids as AllThemeViewHolder since both inflate that
 * layout. It wires the ripple wrapper to a StoreThemeClickListener built from this holder and its
 * SimpleThemeAdapter. The adapter sets the banner, title, saleBadge and activeMark views during
 * each bind.
 */
package com.velsarix.musicplayer.mp3player.store.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.velsarix.musicplayer.mp3player.R;

import de.hdodenhof.circleimageview.CircleImageView;

class SimpleThemeViewHolder extends RecyclerView.ViewHolder {
    ImageView banner;
    TextView title;
    CircleImageView saleBadge;
    private RelativeLayout container;
    ImageView activeMark;
    private MaterialRippleLayout ripple;
    /**
     * Passed on to the click listener together with this holder.
     */
    final SimpleThemeAdapter adapter;

    SimpleThemeViewHolder(SimpleThemeAdapter ada, View view) {
        super(view);
        this.adapter = ada;
        banner = (ImageView) view.findViewById(R.id.j7);
        title = (TextView) view.findViewById(R.id.zk);
        saleBadge = (CircleImageView) view.findViewById(R.id.j8);
        container = (RelativeLayout) view.findViewById(R.id.qy);
        activeMark = (ImageView) view.findViewById(R.id.j9);
        ripple = (MaterialRippleLayout) view.findViewById(R.id.fa);
        // The listener is built once with this holder and the adapter; it is not replaced on
        // rebind.
        ripple.setOnClickListener(new StoreThemeClickListener(this, ada));
    }
}
