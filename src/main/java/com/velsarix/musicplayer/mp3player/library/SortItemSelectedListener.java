/*
 * Reacts to a sort choice in AllSongFragment's spinner by saving the chosen position as the filter
 * type and reloading songs with that position.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;

class SortItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final AllSongFragment fragment;

    SortItemSelectedListener(AllSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("AllSongFragment", "onItemSelected: " + position);
        try {
            // Saving comes first, so the stored choice is kept even if loadSongs throws. The three
            // caught exception types are printed and ignored.
            AppPreferences.setAllSongsFilterType(fragment.context, position);
            fragment.loadSongs(position);
        } catch (IllegalStateException | IllegalArgumentException | UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
