/*
 * Receives the two main-thread steps of an ArtistLoadTask: onLoadStarted before the query,
 * onArtistsLoaded with its result.
 */
package com.velsarix.musicplayer.mp3player.library;

import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;

import java.util.ArrayList;

public interface ArtistListListener {
    void onArtistsLoaded(ArrayList<ArtistEntity> artists);

    void onLoadStarted();
}
