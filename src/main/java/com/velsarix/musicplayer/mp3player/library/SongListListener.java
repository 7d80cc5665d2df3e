/*
 * Receives a SongListLoadTask's main-thread steps: onLoadStarted before the query, and
 * onSongsLoaded only with a non-null result.
 */
package com.velsarix.musicplayer.mp3player.library;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import java.util.ArrayList;

public interface SongListListener {
    void onSongsLoaded(ArrayList<SongEntity> songs);

    void onLoadStarted();
}
