/*
 * Sets the owner's favorite button to the "added" icon when the result is true, and to the "add"
 * icon otherwise.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.tasks.ResultCallback;

class FavoritesStateListener implements ResultCallback {
	final SwipeNowplayingControlView owner;

	FavoritesStateListener(SwipeNowplayingControlView view) {
		this.owner = view;
	}

	@Override
	public void onResult(boolean facouriteIs) {
		if (facouriteIs) {
			this.owner.favoriteButton.setImageResource(R.drawable.ic_added_favorites);
			// This return stops the false-case icon from replacing the added icon.
			return;
		}
		this.owner.favoriteButton.setImageResource(R.drawable.ic_add_favorites);
	}
}
