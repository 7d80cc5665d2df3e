package device;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

/**
 * The device under Robolectric: its media store (MediaStoreProvider) filled from a folder of audio
 * files, and playback of those files by ShadowMediaPlayer. MediaScanner, named in
 * robolectric.properties, scans what the app hands to MediaScannerConnection.scanFile.
 */
public final class Device {
    private static final Uri MEDIA = Uri.parse("content://media");

    private Device() {
    }

    /** Installs the media store and scans every file under folder into it, in name order. */
    public static void install(File folder) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        scanTree(folder);
    }

    private static void scanTree(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            scan(file.getAbsolutePath());
            return;
        }
        Arrays.sort(files);
        for (File child : files) {
            scanTree(child);
        }
    }

    /**
     * What the media scanner does with one file: adds it, re-reads its tags, or drops it when it
     * is gone; a song's duration goes to ShadowMediaPlayer so that it plays. Returns the song's
     * URI, or null when the file is no song or no media store is installed.
     */
    public static Uri scan(String path) {
        Context context = RuntimeEnvironment.getApplication();
        Bundle result = context.getContentResolver().call(MEDIA, MediaStoreProvider.SCAN_FILE, path, null);
        Uri uri = result == null ? null : (Uri) result.getParcelable("uri");
        if (uri != null) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"duration"}, null, null, null);
            if (cursor.moveToFirst()) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                        new ShadowMediaPlayer.MediaInfo(cursor.getInt(0), 0));
            }
            cursor.close();
        }
        return uri;
    }

    /** MediaScannerConnection.scanFile as the device answers it: each file scanned, then reported. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                Uri uri = scan(path);
                if (callback != null) {
                    callback.onScanCompleted(path, uri);
                }
            }
        }
    }

    /** MediaMetadataRetriever as the device answers it: Robolectric's, plus the file's embedded picture. */
    @Implements(MediaMetadataRetriever.class)
    public static class MetadataRetriever extends ShadowMediaMetadataRetriever {
        private String path;

        @Override
        @Implementation
        protected void setDataSource(String path) {
            this.path = path;
            super.setDataSource(path);
        }

        @Implementation
        protected byte[] getEmbeddedPicture() {
            try {
                Tag tag = AudioFileIO.read(new File(path)).getTag();
                Artwork artwork = tag == null ? null : tag.getFirstArtwork();
                return artwork == null ? null : artwork.getBinaryData();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
