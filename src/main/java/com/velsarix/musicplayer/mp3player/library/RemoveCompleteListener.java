/*
 * Callback SongRemoveTask invokes on the main thread after updateSongInStats returns.
 */
package com.velsarix.musicplayer.mp3player.library;

public  interface RemoveCompleteListener{
    void onComplete();
}
