/*
 * Declares an interface with one callback that takes a BubbleLayout.
 */
package com.velsarix.musicplayer.mp3player.view.bubble;

public abstract interface BubbleListener
{
  public abstract void moveBubble(BubbleLayout bubbleLayout);
}
