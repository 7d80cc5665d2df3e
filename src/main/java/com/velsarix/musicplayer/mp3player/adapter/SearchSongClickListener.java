/*
 * Handles taps on song rows: logs a Song analytics event, calls
 * MediaStoreHelper.disableViewTemporarily with the adapter's Handler and 800, then passes the
 * adapter's type and the holder's current layout position to its ResultClickListener.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

class SearchSongClickListener implements View.OnClickListener {
	private final SearchSongViewHolder holder;
	private final SearchResultAdapter adapter;
	private final View view;

	SearchSongClickListener(SearchSongViewHolder holder, SearchResultAdapter adapter, View view) {
		this.holder = holder;
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		AnalyticsTracker.getInstance(holder.adapter.context).sendEventWithLabel(holder.adapter.context, "Search Screen", "Search Screen", "Click Local Result Item", "Song");
		MediaStoreHelper.disableViewTemporarily(holder.adapter.handler, view, 800);
		holder.adapter.listener.onItemClick(holder.adapter.type, holder.getLayoutPosition());
	}
}
