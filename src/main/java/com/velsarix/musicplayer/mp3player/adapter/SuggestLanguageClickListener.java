/*
 * Makes the language list single-choice: a tap unchecks every entry, checks the tapped row, then
 * redraws all rows.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.SuggestLanguageEntity;

class SuggestLanguageClickListener implements View.OnClickListener {
	private final SuggestLanguageViewHolder holder;
	private final SuggestLanguageAdapter adapter;

	SuggestLanguageClickListener(SuggestLanguageViewHolder holder, SuggestLanguageAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		for (SuggestLanguageEntity language : holder.adapter.items) {
			language.setChecked(false);
		}

		holder.adapter.items.get(holder.getLayoutPosition()).setChecked(true);
		// Example: A is checked and C is tapped; both A and C change, so the whole list is
		// rebound.
		holder.adapter.notifyDataSetChanged();
	}
}
