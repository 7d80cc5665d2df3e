/*
 * Receives embedded artwork bytes from AlbumArtTask, or null when none were read.
 */
package com.velsarix.musicplayer.mp3player.tasks;

public interface ArtworkCallback {

    void onArtworkExtracted(byte[] artwork);
}
