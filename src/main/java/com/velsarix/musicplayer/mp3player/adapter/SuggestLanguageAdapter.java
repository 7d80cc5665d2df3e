/*
 * Lists language choices, each showing its name and a checked or unchecked icon taken from the
 * entity's checked flag. The adapter keeps the caller's list itself, not a copy, so the changes
 * SuggestLanguageClickListener makes to the entities are what the next bind draws.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.SuggestLanguageEntity;

import java.util.ArrayList;

public class SuggestLanguageAdapter extends RecyclerView.Adapter {
	/**
	 * The empty default is replaced by the constructor's list; package access lets the click
	 * listener change the entries.
	 */
	ArrayList<SuggestLanguageEntity> items = new ArrayList<>();
	private Context context;

	public SuggestLanguageAdapter(Context context, ArrayList<SuggestLanguageEntity> items) {
		this.context = context;
		this.items = items;
	}

	public SuggestLanguageViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e5, parent, false);
		return new SuggestLanguageViewHolder(this, view);
	}

	public void bindHolder(SuggestLanguageViewHolder holder, int position) {
		SuggestLanguageEntity entity = items.get(position);
		holder.name.setText(entity.getName());
		// Both branches set an icon because holders are recycled and would otherwise keep the
		// previous row's icon.
		if (entity.isChecked()) {
			holder.checkIcon.setImageResource(R.drawable.ic_checked);
		} else {
			holder.checkIcon.setImageResource(R.drawable.ic_check);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((SuggestLanguageViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
}
