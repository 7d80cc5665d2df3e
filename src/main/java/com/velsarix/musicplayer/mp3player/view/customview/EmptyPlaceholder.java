/*
 * Declares an empty package-private class with only a no-argument constructor.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

class EmptyPlaceholder {
    EmptyPlaceholder() {
    }
}
