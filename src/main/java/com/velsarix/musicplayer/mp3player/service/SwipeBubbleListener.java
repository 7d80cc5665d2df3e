/*
 * Closes the swipe panel of the running SwipeService whenever a bubble reports a move, and does
 * nothing while no SwipeService instance has been published.
 */
package com.velsarix.musicplayer.mp3player.service;

import com.velsarix.musicplayer.mp3player.view.bubble.BubbleLayout;
import com.velsarix.musicplayer.mp3player.view.bubble.BubbleListener;

class SwipeBubbleListener implements BubbleListener {
    final BubblesService bubblesService;

    SwipeBubbleListener(BubblesService bubblesService) {
        this.bubblesService = bubblesService;
    }

    @Override
    public void moveBubble(BubbleLayout bubbleLayout) {
        if (SwipeService.getInstance() != null) {
            SwipeService.getInstance().getSwipeLayout().closeSwipe();
        }
    }
}
