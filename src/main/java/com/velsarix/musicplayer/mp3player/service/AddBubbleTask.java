/*
 * Adds the bubble view to the service's window manager using the bubble's own layout params;
 * wrapping this in a Runnable lets it be posted to run later.
 */
package com.velsarix.musicplayer.mp3player.service;

import com.velsarix.musicplayer.mp3player.view.bubble.BubbleBaseLayout;

class AddBubbleTask implements Runnable {
    final BubblesService service;
    final BubbleBaseLayout bubbleView;

    AddBubbleTask(BubblesService bubblesservice, BubbleBaseLayout bubble) {
        service = bubblesservice;
        bubbleView = bubble;
    }

    @Override
    public void run() {
        service.getWindowManager().addView(bubbleView, bubbleView.getViewParams());
    }
}
