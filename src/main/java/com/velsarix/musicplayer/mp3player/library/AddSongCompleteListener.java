/*
 * Callback AddSongTask invokes on the main thread once resetPlayStats has finished.
 */
package com.velsarix.musicplayer.mp3player.library;

public interface AddSongCompleteListener {
    void onComplete();
}
