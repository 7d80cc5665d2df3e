/*
 * Base row holder that keeps the owning SearchResultAdapter so click listeners can reach its
 * state.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BaseViewHolder extends RecyclerView.ViewHolder {
	final SearchResultAdapter adapter;

	BaseViewHolder(SearchResultAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
