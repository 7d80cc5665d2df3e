/*
 * Enumerates eight song categories, whose ordinals follow the declaration order.
 */
package com.velsarix.musicplayer.mp3player.common;

public enum SongCategory {
    ALL_SONGS,
    ALBUM,
    SINGER,
    PLAYLIST,
    NEW_SONGS,
    HOT_PLAYLIST,
    SINGER_ONLINE,
    MY_PLAYLIST_ONLINE;
}
