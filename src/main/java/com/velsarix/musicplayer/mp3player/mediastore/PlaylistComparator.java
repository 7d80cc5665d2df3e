/*
 * Sorts playlists by last-play time, descending.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;

import java.util.Comparator;

/**
 * Most recently played playlist first.
 */
class PlaylistComparator implements Comparator<PlaylistEntity> {
    @Override
    public int compare(PlaylistEntity first, PlaylistEntity second) {
        // The swapped arguments give descending order, so lastPlay 5 sorts before 3; Long.compare
        // cannot overflow.
        return Long.compare(second.getLastPlay(), first.getLastPlay());
    }
}
