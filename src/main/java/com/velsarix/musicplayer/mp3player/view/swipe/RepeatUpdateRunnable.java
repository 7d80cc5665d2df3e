/*
 * Posted by the repeat branch of ItemTagActionRunnable; it reaches the view through that
 * runnable's view field.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

/**
 * Calls view.refreshRepeat() 300 ms after a repeat toggle.
 */
class RepeatUpdateRunnable implements Runnable {
    final ItemTagActionRunnable parent;

    RepeatUpdateRunnable(ItemTagActionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.view.refreshRepeat();
    }
}
