/*
 * Caches a language row's ripple container, check icon and name text, and attaches the click
 * listener to the ripple layout rather than to the item root.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.velsarix.musicplayer.mp3player.R;

class LanguageViewHolder extends RecyclerView.ViewHolder {

    final LanguageAdapter adapter;
    ImageView checkIcon;
    TextView nameText;
    private MaterialRippleLayout rippleLayout;

    LanguageViewHolder(LanguageAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        rippleLayout = itemView.findViewById(R.id.kc);
        checkIcon = itemView.findViewById(R.id.jc);
        nameText = itemView.findViewById(R.id.a0d);

        rippleLayout.setOnClickListener(new LanguageClickListener(this, adapter));
    }

}
