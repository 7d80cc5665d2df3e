/*
 * When a song removal completes, sets the AllSongFragment's sort spinner back to the filter type
 * saved in preferences.
 */
package com.velsarix.musicplayer.mp3player.library;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;

class SpinnerRestoreCallback implements RemoveCompleteListener {
    final AllSongFragment fragment;
    SpinnerRestoreCallback(AllSongFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onComplete() {
        fragment.reloadSpinner.setSelection(AppPreferences.getAllSongsFilterType(fragment.context));
    }
}
