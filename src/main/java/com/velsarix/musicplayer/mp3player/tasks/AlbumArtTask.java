/*
 * Reads the embedded picture from an audio file off the main thread and hands the bytes to an
 * ArtworkCallback on the main thread. doInBackground extracts the picture and onPostExecute
 * delivers it; any failure during extraction yields null.
 */
package com.velsarix.musicplayer.mp3player.tasks;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

public class AlbumArtTask extends AsyncTask<String, Void, byte[]> {

    private ArtworkCallback callback;

    public AlbumArtTask(ArtworkCallback callback) {
        this.callback = callback;
    }

    protected byte[] extractArtwork(String... params) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            // params[0] is a URI string, and only its path part is passed to the retriever; a
            // missing argument throws inside the try and gives null.
            retriever.setDataSource(Uri.parse(params[0]).getPath());
            return retriever.getEmbeddedPicture();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released on every path, including after a successful return.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    protected void deliverArtwork(byte[] artwork) {
        if (callback != null) {
            callback.onArtworkExtracted(artwork);
        }
    }


    @Override
    protected byte[] doInBackground(String... params) {
        return extractArtwork(params);
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
        deliverArtwork(bytes);
    }
}
