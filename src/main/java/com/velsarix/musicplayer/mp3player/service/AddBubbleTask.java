package com.velsarix.musicplayer.mp3player.service;

import com.velsarix.musicplayer.mp3player.view.bubble.BubbleLayout2;

/**
 * Runnable so adding the bubble window can be posted instead of run inline.
 */
class AddBubbleTask implements Runnable {
    final BubblesService service;
    final BubbleLayout2 bubbleView;

    AddBubbleTask(BubblesService bubblesservice, BubbleLayout2 bubblelayout2) {
        service = bubblesservice;
        bubbleView = bubblelayout2;
    }

    @Override
    public void run() {
        // Uses the bubble's own layout params.
        service.getWindowManager().addView(bubbleView, bubbleView.getViewParams());
    }
}
