/*
 * Holds the image, title and subtitle views of a generic result row and attaches a
 * CategoryClickListener so taps anywhere on the row are handled.
 */
package com.velsarix.musicplayer.mp3player.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

class SearchResultViewHolder extends BaseViewHolder {
	TextView title;
	TextView subtitle;
	ImageView image;

	SearchResultViewHolder(final SearchResultAdapter adapter, final View view) {
		super(adapter, view);
		image = (ImageView) view.findViewById(R.id.td);
		title = (TextView) view.findViewById(R.id.a1b);
		subtitle = (TextView) view.findViewById(R.id.a1c);

		view.setOnClickListener(new CategoryClickListener(this, adapter, view));
	}
}
