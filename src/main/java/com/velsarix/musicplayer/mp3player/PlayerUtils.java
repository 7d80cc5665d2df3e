/*
 * Declares a final class with no members, so nothing can extend it.
 */
package com.velsarix.musicplayer.mp3player;

public final class PlayerUtils {
}
