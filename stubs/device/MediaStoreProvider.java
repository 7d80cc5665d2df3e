/*
 * Stands in for the device's media store (Android's MediaProvider, authority "media"): the songs,
 * albums, artists, playlists and album art of the external volume, kept in SQLite and filled by
 * scanning audio files the way the device's media scanner does, with their tags read by
 * jaudiotagger. It serves the URIs and columns that the app asks for: audio/media, albums,
 * artists, playlists, playlists/#/members and albumart/#. call("scan_file", path) re-reads one file
 * (adds it, updates it, or drops it when it is gone), as the scanner does after
 * MediaScannerConnection.scanFile.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MediaStoreProvider extends ContentProvider {
    public static final String SCAN_FILE = "scan_file";
    public static final String UNKNOWN = "<unknown>";

    // jaudiotagger reports every frame it reads; the logger is held so the level stays set
    private static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger");

    private static final int MEDIA = 1, MEDIA_ID = 2, ALBUMS = 3, ALBUMS_ID = 4, ARTISTS = 5,
            ARTISTS_ID = 6, PLAYLISTS = 7, PLAYLISTS_ID = 8, MEMBERS = 9, MEMBERS_ID = 10, ALBUMART_ID = 11;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        TAGGER_LOG.setLevel(Level.OFF);
        MATCHER.addURI("media", "external/audio/media", MEDIA);
        MATCHER.addURI("media", "external/audio/media/#", MEDIA_ID);
        MATCHER.addURI("media", "external/audio/albums", ALBUMS);
        MATCHER.addURI("media", "external/audio/albums/#", ALBUMS_ID);
        MATCHER.addURI("media", "external/audio/artists", ARTISTS);
        MATCHER.addURI("media", "external/audio/artists/#", ARTISTS_ID);
        MATCHER.addURI("media", "external/audio/playlists", PLAYLISTS);
        MATCHER.addURI("media", "external/audio/playlists/#", PLAYLISTS_ID);
        MATCHER.addURI("media", "external/audio/playlists/#/members", MEMBERS);
        MATCHER.addURI("media", "external/audio/playlists/#/members/#", MEMBERS_ID);
        MATCHER.addURI("media", "external/audio/albumart/#", ALBUMART_ID);
    }

    // the columns of a song besides its _id, as the audio view and the playlist members show them
    private static final String SONG_COLUMNS = "_data, _display_name, _size, mime_type, date_added, "
            + "date_modified, title, title_key, duration, artist_id, composer, album_id, track, year, "
            + "is_ringtone, is_music, is_alarm, is_notification, is_podcast, bookmark, artist, artist_key, "
            + "album, album_key";

    private static final String[] SCHEMA = {
            "CREATE TABLE artists (artist_id INTEGER PRIMARY KEY, artist TEXT NOT NULL UNIQUE, artist_key TEXT)",
            "CREATE TABLE albums (album_id INTEGER PRIMARY KEY, album TEXT NOT NULL UNIQUE, album_key TEXT)",
            "CREATE TABLE album_art (album_id INTEGER PRIMARY KEY, _data TEXT)",
            "CREATE TABLE audio_meta (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT NOT NULL UNIQUE,"
                    + " _display_name TEXT, _size INTEGER, mime_type TEXT, date_added INTEGER, date_modified INTEGER,"
                    + " title TEXT NOT NULL, title_key TEXT, duration INTEGER, artist_id INTEGER, composer TEXT,"
                    + " album_id INTEGER, track INTEGER, year INTEGER, is_ringtone INTEGER, is_music INTEGER,"
                    + " is_alarm INTEGER, is_notification INTEGER, is_podcast INTEGER, bookmark INTEGER)",
            "CREATE TABLE audio_playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, name TEXT NOT NULL,"
                    + " date_added INTEGER, date_modified INTEGER)",
            "CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER NOT NULL,"
                    + " playlist_id INTEGER NOT NULL, play_order INTEGER NOT NULL)",
            "CREATE TRIGGER audio_meta_cleanup DELETE ON audio_meta BEGIN"
                    + " DELETE FROM audio_playlists_map WHERE audio_id = old._id; END",
            "CREATE TRIGGER audio_playlists_cleanup DELETE ON audio_playlists BEGIN"
                    + " DELETE FROM audio_playlists_map WHERE playlist_id = old._id; END",
            "CREATE VIEW audio AS SELECT audio_meta.*, artist, artist_key, album, album_key FROM audio_meta"
                    + " LEFT JOIN artists ON audio_meta.artist_id = artists.artist_id"
                    + " LEFT JOIN albums ON audio_meta.album_id = albums.album_id",
            "CREATE VIEW album_info AS SELECT audio.album_id AS _id, audio.album_id AS album_id, album, album_key,"
                    + " MIN(year) AS minyear, MAX(year) AS maxyear, artist, artist_id, artist_key,"
                    + " COUNT(*) AS numsongs, album_art._data AS album_art FROM audio"
                    + " LEFT JOIN album_art ON audio.album_id = album_art.album_id WHERE is_music = 1 GROUP BY audio.album_id",
            "CREATE VIEW artist_info AS SELECT artist_id AS _id, artist, artist_key,"
                    + " COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks FROM audio"
                    + " WHERE is_music = 1 GROUP BY artist_id",
            "CREATE VIEW audio_playlists_members AS SELECT audio_playlists_map._id AS _id, audio_id, playlist_id,"
                    + " play_order, " + SONG_COLUMNS + " FROM audio_playlists_map JOIN audio ON audio._id = audio_id"
    };

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // an in-memory database: the store lives as long as the device does
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : SCHEMA) {
                    db.execSQL(statement);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(view(match));
        String scope = scope(uri, match);
        if (scope != null) {
            builder.appendWhere(scope);
        }
        Cursor cursor = builder.query(helper.getReadableDatabase(), projection, selection,
                args(uri, match, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Only playlists and playlist members can be inserted here, and any other URI throws
     * UnsupportedOperationException; Android's media provider also accepts new song rows under
     * audio/media.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        long now = System.currentTimeMillis() / 1000;
        ContentValues row = new ContentValues(values);
        if (match == PLAYLISTS) {
            if (!row.containsKey("date_added")) {
                row.put("date_added", now);
            }
            row.put("date_modified", now);
        } else if (match == MEMBERS) {
            row.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
        } else {
            throw new UnsupportedOperationException("Invalid URI " + uri);
        }
        long id = helper.getWritableDatabase().insert(table(match), null, row);
        if (id < 0) {
            return null;
        }
        changed(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * Only playlist rows can be changed here; Android's media provider also updates song rows
     * under audio/media, for example a song's is_ringtone flag.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match != PLAYLISTS && match != PLAYLISTS_ID) {
            throw new UnsupportedOperationException("Invalid URI " + uri);
        }
        ContentValues row = new ContentValues(values);
        row.put("date_modified", System.currentTimeMillis() / 1000);
        int count = helper.getWritableDatabase().update(table(match), row, where(uri, match, selection),
                args(uri, match, selectionArgs));
        if (count > 0) {
            changed(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // songs, playlists and playlist members are deleted; table() refuses the rest
        int match = MATCHER.match(uri);
        // Deleting a song drops only its database row, and the file stays on disk; Android's media
        // provider deletes the file along with the row.
        int count = helper.getWritableDatabase().delete(table(match), where(uri, match, selection),
                args(uri, match, selectionArgs));
        if (count > 0) {
            changed(uri);
        }
        return count;
    }

    /**
     * Gives null for every URI, whereas Android's media provider returns a MIME type for each
     * audio URI it serves, such as vnd.android.cursor.dir/audio for the song list.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Album art: the picture embedded in one of the album's files, kept when the file was scanned.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != ALBUMART_ID) {
            throw new FileNotFoundException("No files supported by provider at " + uri);
        }
        String path = null;
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT _data FROM album_art WHERE album_id = ?",
                new String[]{String.valueOf(ContentUris.parseId(uri))});
        if (cursor.moveToFirst()) {
            path = cursor.getString(0);
        }
        cursor.close();
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException("No album art for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!SCAN_FILE.equals(method)) {
            return null;
        }
        Bundle result = new Bundle();
        result.putParcelable("uri", scanFile(arg));
        return result;
    }

    /**
     * Reads one file into the store as the media scanner does. A file that no longer exists leaves
     * the store, and so does one that is not audio; returns the song's URI, or null then.
     */
    public Uri scanFile(String path) {
        File file = new File(path);
        SQLiteDatabase db = helper.getWritableDatabase();
        Long existing = null;
        Cursor cursor = db.rawQuery("SELECT _id FROM audio_meta WHERE _data = ?", new String[]{file.getAbsolutePath()});
        if (cursor.moveToFirst()) {
            existing = cursor.getLong(0);
        }
        cursor.close();

        AudioFile audio = null;
        if (file.isFile()) {
            try {
                audio = AudioFileIO.read(file);
            } catch (Exception e) {
                // not audio, or unreadable: the scanner leaves it out
            }
        }
        if (audio == null) {
            if (existing != null) {
                db.delete("audio_meta", "_id = ?", new String[]{String.valueOf(existing)});
                changed(Uri.parse("content://media/external"));
            }
            return null;
        }

        Tag tag = audio.getTag();
        String name = file.getName();
        String title = field(tag, FieldKey.TITLE);
        if (title == null) {
            title = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        }
        String artist = field(tag, FieldKey.ARTIST);
        String album = field(tag, FieldKey.ALBUM);
        if (album == null) {
            // an untagged album is named after its folder
            album = file.getParentFile() == null ? UNKNOWN : file.getParentFile().getName();
        }
        String folders = file.getAbsolutePath().toLowerCase(Locale.ROOT);
        boolean ringtone = folders.contains("/ringtones/");
        boolean notification = folders.contains("/notifications/");
        boolean alarm = folders.contains("/alarms/");
        boolean podcast = folders.contains("/podcasts/");

        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", name);
        row.put("_size", file.length());
        row.put("mime_type", mimeType(name));
        row.put("date_modified", file.lastModified() / 1000);
        row.put("title", title);
        row.put("title_key", key(title));
        row.put("duration", Math.round(audio.getAudioHeader().getPreciseTrackLength() * 1000));
        row.put("artist_id", nameId(db, "artists", "artist", artist == null ? UNKNOWN : artist));
        row.put("composer", field(tag, FieldKey.COMPOSER));
        long albumId = nameId(db, "albums", "album", album);
        row.put("album_id", albumId);
        row.put("track", number(field(tag, FieldKey.TRACK)));
        row.put("year", number(field(tag, FieldKey.YEAR)));
        row.put("is_ringtone", ringtone ? 1 : 0);
        row.put("is_notification", notification ? 1 : 0);
        row.put("is_alarm", alarm ? 1 : 0);
        row.put("is_podcast", podcast ? 1 : 0);
        row.put("is_music", ringtone || notification || alarm || podcast ? 0 : 1);
        keepAlbumArt(db, albumId, tag);

        long id;
        if (existing == null) {
            row.put("date_added", System.currentTimeMillis() / 1000);
            id = db.insert("audio_meta", null, row);
        } else {
            id = existing;
            db.update("audio_meta", row, "_id = ?", new String[]{String.valueOf(id)});
        }
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/media"), id);
        changed(uri);
        return uri;
    }

    private void keepAlbumArt(SQLiteDatabase db, long albumId, Tag tag) {
        Artwork artwork = tag == null ? null : tag.getFirstArtwork();
        if (artwork == null || artwork.getBinaryData() == null) {
            return;
        }
        Cursor cursor = db.rawQuery("SELECT _data FROM album_art WHERE album_id = ?",
                new String[]{String.valueOf(albumId)});
        boolean known = cursor.moveToFirst();
        cursor.close();
        if (known) {
            return;
        }
        File thumbs = new File(getContext().getCacheDir(), "albumthumbs");
        File art = new File(thumbs, String.valueOf(albumId));
        thumbs.mkdirs();
        try (FileOutputStream out = new FileOutputStream(art)) {
            out.write(artwork.getBinaryData());
        } catch (IOException e) {
            return;
        }
        ContentValues row = new ContentValues();
        row.put("album_id", albumId);
        row.put("_data", art.getAbsolutePath());
        db.insert("album_art", null, row);
    }

    /** The id of the artist or album with this name, entered when it is new. */
    private static long nameId(SQLiteDatabase db, String table, String column, String name) {
        // Artists and albums are matched by their exact name, so "ABBA" and "Abba" become two
        // artist rows; Android's media provider keeps artists unique by artist_key, so those two
        // names share one row.
        Cursor cursor = db.rawQuery("SELECT " + column + "_id FROM " + table + " WHERE " + column + " = ?", new String[]{name});
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        ContentValues row = new ContentValues();
        row.put(column, name);
        row.put(column + "_key", key(name));
        return db.insert(table, null, row);
    }

    private static String field(Tag tag, FieldKey key) {
        if (tag == null) {
            return null;
        }
        try {
            String value = tag.getFirst(key);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        } catch (Exception e) {
            return null;
        }
    }

    /** "3/12" gives 3, "2019-05-01" gives 2019. */
    private static Integer number(String value) {
        if (value == null) {
            return null;
        }
        int end = 0;
        while (end < value.length() && Character.isDigit(value.charAt(end))) {
            end++;
        }
        return end == 0 ? null : Integer.valueOf(value.substring(0, end));
    }

    /**
     * A key here is only the trimmed, lower-cased name. Android's MediaStore.Audio.keyFor also
     * drops leading articles such as "the" and some punctuation, then turns the rest into a
     * collation key, so sorting by title_key, artist_key or album_key can order rows differently
     * from the device.
     */
    private static String key(String name) {
        return name == null ? null : name.trim().toLowerCase(Locale.ROOT);
    }

    private static String mimeType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "mp3":
                return "audio/mpeg";
            case "m4a":
            case "mp4":
                return "audio/mp4";
            case "ogg":
                return "audio/ogg";
            case "flac":
                return "audio/flac";
            case "wav":
                return "audio/x-wav";
            case "wma":
                return "audio/x-ms-wma";
            default:
                return "audio/" + extension;
        }
    }

    private static String view(int match) {
        switch (match) {
            case MEDIA:
            case MEDIA_ID:
                return "audio";
            case ALBUMS:
            case ALBUMS_ID:
                return "album_info";
            case ARTISTS:
            case ARTISTS_ID:
                return "artist_info";
            case MEMBERS:
            case MEMBERS_ID:
                return "audio_playlists_members";
            default:
                return table(match);
        }
    }

    private static String table(int match) {
        switch (match) {
            case MEDIA:
            case MEDIA_ID:
                return "audio_meta";
            case PLAYLISTS:
            case PLAYLISTS_ID:
                return "audio_playlists";
            case MEMBERS:
            case MEMBERS_ID:
                return "audio_playlists_map";
            default:
                throw new UnsupportedOperationException("Invalid URI");
        }
    }

    /** What the URI itself selects: one row by its _id, or the members of one playlist. */
    private static String scope(Uri uri, int match) {
        String scope = null;
        if (match == MEMBERS || match == MEMBERS_ID) {
            scope = "playlist_id = ?";
        }
        if (match == MEDIA_ID || match == ALBUMS_ID || match == ARTISTS_ID || match == PLAYLISTS_ID || match == MEMBERS_ID) {
            scope = (scope == null ? "" : scope + " AND ") + "_id = ?";
        }
        return scope;
    }

    /** The values of the scope's parameters, then the caller's selection arguments. */
    private static String[] args(Uri uri, int match, String[] selectionArgs) {
        ArrayList<String> args = new ArrayList<>();
        if (match == MEMBERS || match == MEMBERS_ID) {
            args.add(String.valueOf(Long.parseLong(uri.getPathSegments().get(3))));
        }
        if (match == MEDIA_ID || match == ALBUMS_ID || match == ARTISTS_ID || match == PLAYLISTS_ID || match == MEMBERS_ID) {
            args.add(String.valueOf(ContentUris.parseId(uri)));
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    /** The caller's selection, kept to what the URI selects. */
    private static String where(Uri uri, int match, String selection) {
        String scope = scope(uri, match);
        if (selection == null || selection.isEmpty()) {
            return scope;
        }
        return scope == null ? selection : scope + " AND (" + selection + ")";
    }

    private void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
