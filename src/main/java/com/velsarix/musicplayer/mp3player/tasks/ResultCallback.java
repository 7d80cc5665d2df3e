/*
 * Receives the boolean answer that BooleanQueryTask computes, on the main thread.
 */
package com.velsarix.musicplayer.mp3player.tasks;

public interface ResultCallback {

    void onResult(boolean result);
}
