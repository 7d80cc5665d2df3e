/*
 * Callback receiving a new position state as an int.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.view;

public interface PositionChangeListener {

    void onPositionChanged(int newState);
}
