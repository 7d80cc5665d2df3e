/*
 * Finds the banner, title, saleBadge, activeMark, container and ripple views of a dq row once per
 * holder. It hangs a RecommendedThemeClickListener on the ripple wrapper. The view ids differ from
 * the All Themes row because the layout differs. RecommendedThemeAdapter writes the visible fields
 * on each bind.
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

class RecommendedThemeViewHolder extends RecyclerView.ViewHolder {
    ImageView banner;
    TextView title;
    CircleImageView saleBadge;
    private RelativeLayout container;
    ImageView activeMark;
    private MaterialRippleLayout ripple;
    /**
     * Lets the click listener reach the adapter's themes and context.
     */
    final RecommendedThemeAdapter adapter;

    RecommendedThemeViewHolder(RecommendedThemeAdapter ada, View view) {
        super(view);
        this.adapter = ada;
        banner = (ImageView) view.findViewById(R.id.jn);
        title = (TextView) view.findViewById(R.id.a1a);
        saleBadge = (CircleImageView) view.findViewById(R.id.jo);
        container = (RelativeLayout) view.findViewById(R.id.s3);
        activeMark = (ImageView) view.findViewById(R.id.jp);
        ripple = (MaterialRippleLayout) view.findViewById(R.id.op);
        // One listener is created per holder and outlives rebinds; the row position is looked up
        // at click time.
        ripple.setOnClickListener(new RecommendedThemeClickListener(this, ada));
    }
}
