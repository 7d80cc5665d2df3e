/*
 * Collapses the panel through the layout's callback; AngleAnimListener posts it 50 ms after a
 * direction-0 animation ends.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

class AngleCollapseDelayRunnable implements Runnable {

    final AngleAnimListener listener;

    AngleCollapseDelayRunnable(AngleAnimListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.layout.panelCallback.collapsePanel();
    }
}
