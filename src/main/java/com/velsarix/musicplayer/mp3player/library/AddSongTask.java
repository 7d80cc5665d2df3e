/*
 * Runs MediaStoreHelper.resetPlayStats off the main thread, then reports completion to an
 * AddSongCompleteListener. The caller passes the Context to execute.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

class AddSongTask extends AsyncTask<Context, Void, Void> {
    private AddSongCompleteListener listener;

    AddSongTask(AddSongCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Context... contexts) {
        Log.e("AllSongFragment", "doInBackground: start adding song");
        // Only the first Context is used, so execute must be given at least one.
        MediaStoreHelper.resetPlayStats(contexts[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // onPostExecute runs on the main thread, so the listener may touch views.
        listener.onComplete();
    }
}
