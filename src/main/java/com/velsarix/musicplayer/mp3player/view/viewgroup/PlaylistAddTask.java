/*
 * Runs an AddSongCallback as an AsyncTask. addSelectedSongs runs on a worker thread in
 * doInBackground, and onAddComplete runs on the UI thread in onPostExecute, after the adding is
 * done.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.os.AsyncTask;

class PlaylistAddTask extends AsyncTask<Void, Void, Void> {
    PlaylistAddTask(AddSongCallback addSongCallback) {
        callback = addSongCallback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        callback.addSelectedSongs();
        // The task has no result, so null fills the Void return.
        return null;
    }

    @Override
    protected void onPostExecute(Void voids) {
        callback.onAddComplete();
    }

    private AddSongCallback callback;
}
