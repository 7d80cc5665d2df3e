/*
 * Posted 300 ms after a shuffle toggle; it calls refreshItems on the parent runnable's view.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

class ShuffleUpdateRunnable implements Runnable {
    final ItemTagActionRunnable parent;

    ShuffleUpdateRunnable(ItemTagActionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.view.refreshItems();
    }
}
