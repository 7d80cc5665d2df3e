/*
 * Loads every album from the media store on a background thread and reports to an
 * AlbumDataCallback. onLoadStart runs in onPreExecute before the query, and onLoadSuccess runs in
 * onPostExecute with the result, both on the main thread.
 */
package com.velsarix.musicplayer.mp3player.library;

import android.content.Context;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

import java.util.ArrayList;

class AlbumLoadTask extends AsyncTask<Context, Integer, ArrayList<AlbumEntity>> {
    private AlbumDataCallback callback;

    AlbumLoadTask(AlbumDataCallback callback) {
        this.callback = callback;
    }

    protected ArrayList<AlbumEntity> loadAlbumsInBackground(Context... params) {
        // Only the first Context passed to execute is used, so execute must be given at least one.
        Context context = params[0];
        return MediaStoreHelper.getAllAlbums(context);
    }

    protected void deliverAlbums(ArrayList<AlbumEntity> arrayList) {
        this.callback.onLoadSuccess(arrayList);
    }

    @Override
    protected ArrayList<AlbumEntity> doInBackground(Context... contextArr) {
        return loadAlbumsInBackground(contextArr);
    }

    @Override
    protected void onPreExecute() {
        this.callback.onLoadStart();
    }

    @Override
    protected void onPostExecute(ArrayList<AlbumEntity> arrayList) {
        deliverAlbums(arrayList);
    }
}
