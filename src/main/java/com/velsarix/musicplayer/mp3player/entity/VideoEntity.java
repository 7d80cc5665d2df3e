package com.velsarix.musicplayer.mp3player.entity;

/**
 * A video of the online playlists. Only carried by EventBusEntity and PlaylistOnlineEntity; no
 * code reads its content.
 */
public class VideoEntity {
}
