/*
 * Holds one quick theme tile's banner image, active marker and title, found once from the inflated
 * layout for ThemeListAdapter to fill on each bind.
 */
package com.velsarix.musicplayer.mp3player.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

class ThemeViewHolder extends RecyclerView.ViewHolder {
    final ThemeListAdapter adapter;
    ImageView bannerView, activeIcon;
    TextView titleView;

    ThemeViewHolder(ThemeListAdapter themeListAdapter, final View view) {
        super(view);
        adapter = themeListAdapter;
        bannerView = view.findViewById(R.id.jm);
        activeIcon = view.findViewById(R.id.jl);

        titleView = view.findViewById(R.id.a1_);
    }
}
