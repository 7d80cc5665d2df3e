/*
 * Declares an empty package-private class with no members.
 */
package com.velsarix.musicplayer.mp3player.view.bubble;

class BubbleEmpty
{
}
