/*
 * Resumes the angle view's angles; AngleAnimListener posts it 50 ms after pausing them at
 * animation start.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

class AngleExpandDelayRunnable implements Runnable {

    final AngleAnimListener listener;

    AngleExpandDelayRunnable(AngleAnimListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.layout.angleView.resumeAngles();
    }
}
