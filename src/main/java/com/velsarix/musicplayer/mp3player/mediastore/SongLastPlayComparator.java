/*
 * Sorts songs by last-play time, descending.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import java.util.Comparator;

/**
 * Most recently played song first.
 */
class SongLastPlayComparator implements Comparator<SongEntity> {
    @Override
    public int compare(SongEntity first, SongEntity second) {
        // The swapped arguments give descending order, so lastPlay 9 sorts before 4; Long.compare
        // cannot overflow.
        return Long.compare(second.getLastPlay(), first.getLastPlay());
    }
}
