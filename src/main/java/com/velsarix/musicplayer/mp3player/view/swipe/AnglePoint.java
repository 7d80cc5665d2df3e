/*
 * Mutable x/y coordinate pair that also holds a reference to an AngleView.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

class AnglePoint {
    final AngleView view;
    public float x;
    public float y;

    AnglePoint(AngleView view, float x, float y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }
}
