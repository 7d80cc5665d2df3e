/*
 * Background task whose only work is a 300 ms sleep off the main thread; an interrupt cuts the
 * sleep short and just prints the stack trace.
 */
package com.velsarix.musicplayer.mp3player.animation;

import android.os.AsyncTask;

/**
 * 延迟启动异步任务
 */
class DelayedStartTask extends AsyncTask<Void, Void, Void> {
    final StartDelayListener listener;

    DelayedStartTask(StartDelayListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
