/*
 * Loads all artists from MediaStoreHelper on a background thread and hands them to an
 * ArtistListListener. AsyncTask calls onPreExecute, doInBackground and onPostExecute in that
 * order, the first and last on the main thread.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.content.Context;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

import java.util.ArrayList;

class ArtistLoadTask extends AsyncTask<Context, Integer, ArrayList<ArtistEntity>> {
    private ArtistListListener listener;

    ArtistLoadTask(ArtistListListener listener){
        this.listener = listener;
    }

    @Override
    protected ArrayList<ArtistEntity> doInBackground(Context... params) {
        // Only params[0] is used, so execute needs at least one Context.
        ArrayList<ArtistEntity> artists = MediaStoreHelper.getAllArtists(params[0]);
        return artists;
    }

    @Override
    protected void onPreExecute() {
        listener.onLoadStarted();
    }

    @Override
    protected void onPostExecute(ArrayList<ArtistEntity> artists) {
        listener.onArtistsLoaded(artists);
    }
}
