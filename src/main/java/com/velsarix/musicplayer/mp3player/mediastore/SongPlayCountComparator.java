/*
 * Sorts songs by play count, descending.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import java.util.Comparator;

/**
 * Most played song first.
 */
class SongPlayCountComparator implements Comparator<SongEntity> {
    @Override
    public int compare(SongEntity first, SongEntity second) {
        // The swapped arguments put a count of 7 before 2; Integer.compare cannot overflow.
        return Integer.compare(second.getPlayCount(), first.getPlayCount());
    }
}
