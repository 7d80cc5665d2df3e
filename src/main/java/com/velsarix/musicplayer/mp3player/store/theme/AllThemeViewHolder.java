/*
 * Looks up the views of one bw row once, when the holder is created. It attaches an
 * AllThemeClickListener to the ripple wrapper, so taps inside the ripple reach that listener.
 * AllThemeAdapter fills banner, title, saleBadge and activeMark on each bind, while container and
 * ripple are only kept here.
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

class AllThemeViewHolder extends RecyclerView.ViewHolder {
    ImageView banner;
    TextView title;
    CircleImageView saleBadge;
    private RelativeLayout container;
    ImageView activeMark;
    private MaterialRippleLayout ripple;
    /**
     * Read by the click listener to reach the theme list and context.
     */
    final AllThemeAdapter adapter;

    AllThemeViewHolder(AllThemeAdapter ada, View view) {
        super(view);
        this.adapter = ada;
        banner = (ImageView) view.findViewById(R.id.j7);
        title = (TextView) view.findViewById(R.id.zk);
        saleBadge = (CircleImageView) view.findViewById(R.id.j8);
        container = (RelativeLayout) view.findViewById(R.id.qy);
        activeMark = (ImageView) view.findViewById(R.id.j9);
        ripple = (MaterialRippleLayout) view.findViewById(R.id.fa);
        // One listener per holder, reused across rebinds; it resolves the row's position only when
        // clicked.
        ripple.setOnClickListener(new AllThemeClickListener(this, ada));
    }
}
