/*
 * Handles taps on album, artist and playlist search rows: logs an analytics event labelled by the
 * adapter's type, calls MediaStoreHelper.disableViewTemporarily on the row with the adapter's
 * Handler and 800, then reports the type and row position to the adapter's ResultClickListener.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

class CategoryClickListener implements View.OnClickListener {
	private final SearchResultViewHolder holder;
	private final SearchResultAdapter adapter;
	private final View view;

	CategoryClickListener(SearchResultViewHolder holder, SearchResultAdapter adapter, View view) {
		this.holder = holder;
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Type 2 is labelled Album, 3 Artist, and any other value Playlist, matching how
		// SearchResultAdapter picks its list.
		switch(holder.adapter.type) {
			case 2:
				AnalyticsTracker.getInstance(holder.adapter.context).sendEventWithLabel(holder.adapter.context, "Search Screen", "Search Screen", "Click Local Result Item", "Album");
				break;
			case 3:
				AnalyticsTracker.getInstance(holder.adapter.context).sendEventWithLabel(holder.adapter.context, "Search Screen", "Search Screen", "Click Local Result Item", "Artist");
				break;
			default:
				AnalyticsTracker.getInstance(holder.adapter.context).sendEventWithLabel(holder.adapter.context, "Search Screen", "Search Screen", "Click Local Result Item", "Playlist");
				break;
		}

		MediaStoreHelper.disableViewTemporarily(holder.adapter.handler, view, 800);
		// Position is read at tap time, so a recycled holder reports its current row.
		holder.adapter.listener.onItemClick(holder.adapter.type, holder.getLayoutPosition());
	}
}
