/*
 * Publishes metadata for one song in a list to a MediaSessionCompat, working on a background
 * thread. The song index comes as the first execute argument. Album art, title, artist, album,
 * track number and track count are put into a builder, and the built metadata is set on the
 * session from a finally block.
 */
package com.velsarix.musicplayer.mp3player.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapUtils;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MediaMetadataTask extends AsyncTask<Integer, Void, Void> {

    private WeakReference<Context> contextRef;
    private ArrayList<SongEntity> songs;
    private MediaSessionCompat session;

    public MediaMetadataTask(Context contextRef, ArrayList<SongEntity> songs, MediaSessionCompat session) {
        this.contextRef = new WeakReference<>(contextRef);
        this.songs = songs;
        this.session = session;
    }


    protected Void updateMetadata(Integer... params) {
        Context context = contextRef.get();
        int nextIndex = params[0];
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();


        // The album art URI is decoded three times, once for each of the icon, album art and art
        // keys.
        try {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, BitmapUtils
                    .decodeUri(context, MediaStoreHelper
                            .getAlbumArtUri(songs.get(nextIndex)
                                    .getIdAbum()), null));

            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapUtils
                    .decodeUri(context, MediaStoreHelper
                            .getAlbumArtUri(songs.get(nextIndex)
                                    .getIdAbum()), null));

            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, BitmapUtils
                    .decodeUri(context, MediaStoreHelper
                            .getAlbumArtUri(songs.get(nextIndex)
                                    .getIdAbum()), null));

            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, songs.get(nextIndex).getNameSong());
            builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, songs.get(nextIndex).getNameArtist());
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, songs.get(nextIndex).getAlbum());
            // Track numbers are 1-based: index 2 in a list of 5 songs gives track 3 of 5.
            builder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, nextIndex + 1);
            builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, songs.size());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } finally {
            // Runs after a caught exception too, so the session is updated even when fields are
            // missing.
            session.setMetadata(builder.build());
        }

        return null;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return updateMetadata(params);
    }
}
