/*
 * Receives the result of the favorites lookup started in updateSongInfo and sets favoriteButton to
 * the added icon when true, or the add icon when false.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.tasks.ResultCallback;

class FavoriteStateCallback implements ResultCallback {
    final NowPlayingFragment fragment;

    FavoriteStateCallback(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean state) {
        fragment.favoriteButton.setImageResource(state ? R.drawable.ic_added_favorites
                : R.drawable.ic_add_favorites);
    }
}
