/*
 * Finds a language row's check icon, name and ripple views, which bindHolder fills, and attaches
 * one click listener per holder; that listener reads the adapter's items back through this holder
 * when tapped.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.velsarix.musicplayer.mp3player.R;

class SuggestLanguageViewHolder  extends RecyclerView.ViewHolder {
	/**
	 * Assigned before the listener is created, so a tap always finds the adapter's list.
	 */
	final SuggestLanguageAdapter adapter;
	ImageView checkIcon;
	TextView name;
	private MaterialRippleLayout rippleLayout;

	SuggestLanguageViewHolder(final SuggestLanguageAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		checkIcon = (ImageView) itemView.findViewById(R.id.jq);
		name = (TextView) itemView.findViewById(R.id.a1g);
		rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.uy);
		// The click listener sits on the ripple layout found by id, not on itemView.
		rippleLayout.setOnClickListener(new SuggestLanguageClickListener(this, adapter));
	}
}
