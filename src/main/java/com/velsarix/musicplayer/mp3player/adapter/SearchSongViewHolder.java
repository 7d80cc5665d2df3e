/*
 * Holds the title, artist and cover views of a song result row, which bindHolder fills. The menu
 * button and equalizer view are hidden here and the adapter never shows them; a
 * SearchSongClickListener on the row forwards taps.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.view.customview.FakeEqualizerView;

class SearchSongViewHolder extends BaseViewHolder{
	TextView songTitle;
	TextView artistName;
	private ImageButton menuButton;
	ImageView cover;
	private FakeEqualizerView equalizer;

	SearchSongViewHolder(final SearchResultAdapter adapter, final View view) {
		super(adapter, view);
		songTitle = (TextView) view.findViewById(R.id.x8);
		artistName = (TextView) view.findViewById(R.id.x6);
		menuButton = (ImageButton) view.findViewById(R.id.x7);
		cover = (ImageView) view.findViewById(R.id.i9);
		equalizer = (FakeEqualizerView) view.findViewById(R.id.a2m);
		equalizer.setVisibility(View.GONE);
		// INVISIBLE rather than GONE, so the button still takes its space in the layout.
		menuButton.setVisibility(View.INVISIBLE);

		view.setOnClickListener(new SearchSongClickListener(this, adapter, view));

	}
}
