/*
 * When newly detected songs have been added, sets the AllSongFragment's sort spinner back to the
 * saved filter type.
 */
package com.velsarix.musicplayer.mp3player.library;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;

class SpinnerRestorer implements AddSongCompleteListener {
    final AllSongFragment fragment;
    SpinnerRestorer(AllSongFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onComplete() {
        fragment.reloadSpinner.setSelection(AppPreferences.getAllSongsFilterType(fragment.context));
    }
}
