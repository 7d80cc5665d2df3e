/*
 * Runs MediaStoreHelper.updateSongInStats for one song off the main thread, then calls the
 * RemoveCompleteListener on the main thread. The song is fixed at construction; the Context comes
 * from execute.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.content.Context;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

class SongRemoveTask extends AsyncTask<Context, Void, Void> {
    private RemoveCompleteListener listener;
    private SongEntity song;

    public SongRemoveTask(SongEntity song, RemoveCompleteListener listener) {
        this.listener = listener;
        this.song = song;
    }

    @Override
    protected Void doInBackground(Context... contexts) {
        // Only contexts[0] is used, so execute needs at least one Context.
        MediaStoreHelper.updateSongInStats(contexts[0], song);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        listener.onComplete();
    }
}
