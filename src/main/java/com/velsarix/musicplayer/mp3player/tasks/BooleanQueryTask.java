/*
 * Runs MediaStoreHelper.playlistContainsSong with the two stored ids off the main thread, then
 * passes the Boolean answer to a ResultCallback on the main thread. The Context is held through a
 * weak reference and is read only when the query runs.
 */
package com.velsarix.musicplayer.mp3player.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

import java.lang.ref.WeakReference;

public class BooleanQueryTask extends AsyncTask<Void, Void, Boolean> {

    private WeakReference<Context> contextRef;
    private long startId;
    private long endId;
    private ResultCallback callback;

    public BooleanQueryTask(Context context, long startId, long endId, ResultCallback callback) {
        contextRef = new WeakReference<>(context);
        this.startId = startId;
        this.endId = endId;
        this.callback = callback;
    }


    protected Boolean queryInBackground(Void... params) {
        return MediaStoreHelper
                .playlistContainsSong(contextRef.get(), startId, endId);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return queryInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        deliverResult(result);
    }

    protected void deliverResult(Boolean result) {
        if (callback != null) {
            // The Boolean is unboxed into the primitive parameter of onResult.
            callback.onResult(result);
        }
    }
}
