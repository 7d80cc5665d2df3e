/*
 * Declares an empty public class with no fields or methods.
 */
package com.velsarix.musicplayer.mp3player.common;

public class EmptyHolder {
}
