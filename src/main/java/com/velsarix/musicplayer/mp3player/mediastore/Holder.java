/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

class Holder {
}
