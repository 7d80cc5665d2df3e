package device;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.audiofx.Equalizer;
import android.widget.AbsSpinner;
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
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Optional;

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

    /**
     * The device's equalizer: five bands over -15..+15 dB and the usual presets, each of which sets
     * the bands' levels. (Robolectric's has no presets and an empty level range.)
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        private static final String[] PRESETS = {"Normal", "Classical", "Dance", "Flat", "Folk",
                "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
        private static final short[][] LEVELS = {{300, 0, 0, 0, 300}, {500, 300, -200, 400, 400},
                {600, 0, 200, 400, 100}, {0, 0, 0, 0, 0}, {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0},
                {500, 300, 0, 100, 300}, {400, 200, -200, 200, 500}, {-100, 200, 500, 100, -200},
                {500, 300, -100, 300, 500}};
        /** Band edges in milliHertz. */
        private static final int[] EDGES = {30000, 120000, 460000, 1800000, 7000000, 20000000};
        private short preset;

        @Override
        @Implementation
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            if (buffer(param).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
                preset = buffer(value).getShort(0);
                for (int band = 0; band < 5; band++) {
                    super.native_setParameter(8, buffer(8).putInt(Equalizer.PARAM_BAND_LEVEL).putInt(band).array(),
                            2, buffer(2).putShort(LEVELS[preset][band]).array());
                }
            }
            return super.native_setParameter(psize, param, vsize, value);
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            ByteBuffer p = param.duplicate().order(ByteOrder.nativeOrder());
            int index = p.remaining() >= 8 ? p.getInt(4) : 0;
            switch (p.getInt(0)) {
                case Equalizer.PARAM_NUM_BANDS:
                    return value(buffer(2).putShort((short) 5));
                case Equalizer.PARAM_LEVEL_RANGE:
                    return value(buffer(4).putShort((short) -1500).putShort((short) 1500));
                case Equalizer.PARAM_BAND_LEVEL:
                    return value(buffer(2).putShort(LEVELS[preset][index]));
                case Equalizer.PARAM_CENTER_FREQ:
                    return value(buffer(4).putInt((EDGES[index] + EDGES[index + 1]) / 2));
                case Equalizer.PARAM_BAND_FREQ_RANGE:
                    return value(buffer(8).putInt(EDGES[index]).putInt(EDGES[index + 1]));
                case Equalizer.PARAM_CURRENT_PRESET:
                    return value(buffer(2).putShort(preset));
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return value(buffer(2).putShort((short) PRESETS.length));
                case Equalizer.PARAM_GET_PRESET_NAME:
                    return value(buffer(Equalizer.PARAM_STRING_SIZE_MAX).put(PRESETS[index].getBytes(StandardCharsets.ISO_8859_1)));
                default:
                    return super.getDefaultParameter(param);
            }
        }

        private static ByteBuffer buffer(byte[] bytes) {
            return ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder());
        }

        private static ByteBuffer buffer(int size) {
            return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        }

        private static Optional<ByteBuffer> value(ByteBuffer buffer) {
            buffer.rewind();
            return Optional.of(buffer);
        }
    }

    /**
     * A spinner as the device runs it: a selection reaches the listener once the spinner has laid
     * out the chosen item. (Robolectric's calls the listener at once, before there is a view.)
     */
    @Implements(AbsSpinner.class)
    public static class Spinner extends ShadowAdapterView<android.widget.SpinnerAdapter> {
    }
}
