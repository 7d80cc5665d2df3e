/*
 * Runs an optional TaskCallback through an AsyncTask: onStart on the UI thread before the work,
 * onBackground on the worker thread, then onFinish back on the UI thread. With a null callback,
 * each step does nothing.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.os.AsyncTask;

class CallbackTask extends AsyncTask<Void, Void, Void> {

    private TaskCallback callback;

    CallbackTask(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null)
            callback.onStart();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (callback != null)
            callback.onBackground();
        return null;
    }

    protected void onFinished(Void param) {
        if (callback != null)
            callback.onFinish();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onFinished(aVoid);

    }
}
