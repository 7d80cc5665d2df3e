/*
 * Waits 300 ms on an AsyncTask worker thread and returns null, holding the DelayStartListener that
 * started it.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.os.AsyncTask;

class SecondDelayTask extends AsyncTask<Void, Void, Void> {

    final DelayStartListener listener;

    SecondDelayTask(DelayStartListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // If the thread is interrupted, the wait stops early and the exception is only
            // printed.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
