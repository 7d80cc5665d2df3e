/*
 * Loads all songs in one of four orders on a background thread and passes them to a
 * SongListListener. The order comes from the first Integer given to execute.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class SongListLoadTask extends AsyncTask<Integer, Void, ArrayList<SongEntity>> {
    /**
     * Held weakly so the task doesn't keep the Context reachable; if it has been collected, get()
     * returns null and no songs are loaded.
     */
    private WeakReference<Context> contextRef;
    private SongListListener listener;

    SongListLoadTask(Context context, SongListListener listener) {
        contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    protected ArrayList<SongEntity> doInBackground(Integer... params) {
        Log.e("AllSongFragment", "doInBackground: start change song list");
        ArrayList<SongEntity> songs = null;
        Context context = contextRef.get();

        if(context!=null)
            switch(params[0]) {
                case 0:
                    songs = AppPreferences.getAllSongsByPlayCount(context);
                    break;
                case 1:
                    songs = AppPreferences.getAllSongsByLastPlay(context);
                    break;
                case 2:
                    songs = MediaStoreHelper.getSongsByDateAdded(context);
                    break;
                case 3:
                    songs = MediaStoreHelper.getSongsByTitle(context);
                    break;
            }
        return songs;
    }

    @Override
    protected void onPreExecute() {
        listener.onLoadStarted();
    }

    @Override
    protected void onPostExecute(ArrayList<SongEntity> songs) {
        // A null result skips onSongsLoaded, so after a missing Context or an unknown key the
        // listener receives only onLoadStarted.
        if(songs!=null)
            listener.onSongsLoaded(songs);
    }
}
