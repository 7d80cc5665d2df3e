package com.velsarix.musicplayer.mp3player.adapter;

import android.view.View;

import com.velsarix.musicplayer.mp3player.entity.SuggestLanguageEntity;

class LanguageClickListener2 implements View.OnClickListener {
	private final LanguageViewHolder2 holder;
	private final LanguageAdapter2 adapter;

	LanguageClickListener2(LanguageViewHolder2 holder, LanguageAdapter2 adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Clears every flag first, so exactly one language stays checked.
		for (SuggestLanguageEntity language : holder.adapter.items) {
			language.setChecked(false);
		}

		holder.adapter.items.get(holder.getLayoutPosition()).setChecked(true);
		// Full refresh, because the previously checked row can be anywhere in the list.
		holder.adapter.notifyDataSetChanged();
	}
}
