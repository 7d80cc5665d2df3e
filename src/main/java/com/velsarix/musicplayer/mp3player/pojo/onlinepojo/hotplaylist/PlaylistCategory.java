package com.velsarix.musicplayer.mp3player.pojo.onlinepojo.hotplaylist;

/**
 * A category of the online hot playlists. Only carried by EventBusEntity; no code reads its
 * content.
 */
public class PlaylistCategory {
}
