/*
 * Reads and changes the device's audio library through the Android MediaStore content provider,
 * and keeps the app's own playlist and play statistics lists in AppPreferences in step with it.
 * Query methods build a selection, run it through the ContentResolver, copy each cursor row into
 * SongEntity, AlbumEntity, ArtistEntity or PlaylistEntity objects, and close the cursor. The
 * library-wide, per-artist and per-album song queries share one filter that drops alarms,
 * notifications, ringtones, podcasts and tracks under 30 seconds. Playlist edits go to MediaStore
 * rows, while online playlists, the sorted playlist list and the play-count and last-played song
 * lists are read from AppPreferences, changed in memory and written back whole. Several list
 * queries return an empty list without querying when PermissionHelper reports missing permissions,
 * and a few helpers set a ringtone, share a file or disable a view for a time.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.AlbumEntity;
import com.velsarix.musicplayer.mp3player.entity.ArtistEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistOnlineEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

public class MediaStoreHelper {
    private static final String CLASS_NAME = "com.velsarix.musicplayer.mp3player.i.q";


    /**
     * Compares the given name with each stored online playlist name using String.equals, so the
     * match is exact and case-sensitive: "Rock" does not match "rock". Returns true at the first
     * match and false for an empty list. createOnlinePlaylist does no name check of its own, so a
     * caller that wants unique names has to call this first.
     */
    public static boolean hasOnlinePlaylist(Context context, String playlistName) {
        ArrayList<PlaylistOnlineEntity> playlists = AppPreferences.getUserPlaylistOnline(context);
        for (PlaylistOnlineEntity playlist : playlists) {

            if (playlist.getName().equals(playlistName)) {
                //CHECKING IF PLAYLIST IS ALREADY CREATED
                return true;
            }
        }
        return false;
    }

    /**
     * Appends a new online playlist with an empty song list and saves the whole list back in one
     * write. The new id is the list size before the append: with 3 stored playlists the new one
     * gets id 3, which renameOnlinePlaylist later uses to find it.
     */
    public static void createOnlinePlaylist(Context context, String name) {
        ArrayList<PlaylistOnlineEntity> playlists = AppPreferences.getUserPlaylistOnline(context);
        PlaylistOnlineEntity playlist = new PlaylistOnlineEntity(playlists.size(), name, new ArrayList<>());
        playlists.add(playlist);
        AppPreferences.setUserPlaylistOnline(context, playlists);
    }

    /**
     * Renames the first online playlist whose id matches and stops looking after it. The list is
     * written back even when no id matched, in which case the stored content is unchanged.
     */
    public static void renameOnlinePlaylist(Context context, int id, String name) {
        ArrayList<PlaylistOnlineEntity> playlists = AppPreferences.getUserPlaylistOnline(context);
        for (PlaylistOnlineEntity playlist : playlists) {

            if (playlist.getId() == id) {

                playlist.setName(name);
                break;
            }
        }
        AppPreferences.setUserPlaylistOnline(context, playlists);

    }

    /**
     * Appends one track to the end of a MediaStore playlist in two steps: a count(*) query on the
     * playlist's members URI, then an insert whose play order follows that count. A null cursor
     * skips the insert without any signal to the caller. Only a SecurityException is caught,
     * printed and swallowed, and the track is then not added.
     */
    public static void addSongToPlaylist(Context context, long playlistId, long songId) {
        // GET THE NUMBER OF TRACKS ALREADY IN TARGET PLAYLIST
        final String[] cursorCols = new String[]{"count(*)"};
        final Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        try {
            // A count(*) projection yields exactly one row with one column, so moveToFirst and
            // getInt(0) read the member count directly without a column lookup.
            Cursor c = context.getContentResolver().query(uri, cursorCols, null, null, null);
            if (c != null) {
                c.moveToFirst();
                int base = c.getInt(0);
                c.close();

                // INSERT THE TRACK
                ContentValues values = new ContentValues();
                // PLAY_ORDER is the current member count plus one, the next position counted from 1.
                // For example, a playlist holding 3 tracks gives a play order of 4.
                values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, Long.valueOf(base + 1));
                values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, Long.valueOf(songId));
                context.getContentResolver().insert(uri, values);
            }
        } catch (SecurityException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Renames a MediaStore playlist. getPlaylistIdByName finds the first playlist already using
     * the new name; if that is this same playlist nothing is written, and if it is another one
     * that playlist is deleted through deletePlaylist, which also drops it from the stored sorted
     * list, before the NAME column of row id is updated. A caller renaming onto an existing name
     * therefore loses the other playlist.
     */
    public static void renamePlaylist(Context context, long id, String name) {
        long existingId = getPlaylistIdByName(context.getContentResolver(), name);
        // Equal ids mean the playlist already carries this name, so the update below would change
        // nothing.
        if (existingId == id) {
            return;
        }
        // another playlist already carries the new name
        if (existingId != -1) {
            deletePlaylist(context, existingId);
        }
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Audio.Playlists.NAME, name);
        // The id is a long, so concatenating it into the where clause can only produce a number
        // such as _id=12; no quoting or selection argument is needed.
        context.getContentResolver().update(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values,
                MediaStore.Audio.Playlists._ID + "=" + id, null);
    }

    /**
     * Copies the edited title, album and artist of a song into its entry in both stored statistics
     * lists, play count and last played, matching by song id and stopping at the first match in
     * each. Play counts and timestamps are left as they were. Both lists are saved even when the
     * song is absent from them, which leaves their content as read.
     */
    public static void updateSongInStats(Context context, SongEntity songEntity) {
        ArrayList<SongEntity> songsByPlayCount = AppPreferences.getAllSongsByPlayCount(context);
        for (SongEntity songAttr : songsByPlayCount) {
            if (songAttr.getIdSong().equals(songEntity.getIdSong())) {
                songAttr.setNameSong(songEntity.getNameSong());
                songAttr.setAlbum(songEntity.getAlbum());
                songAttr.setNameArtist(songEntity.getNameArtist());
                break;
            }
        }
        AppPreferences.setAllSongsByPlayCount(context, songsByPlayCount);

        ArrayList<SongEntity> songsByLastPlay = AppPreferences.getAllSongsByLastPlay(context);
        for (SongEntity songAttr : songsByLastPlay) {
            if (songAttr.getIdSong().equals(songEntity.getIdSong())) {
                songAttr.setNameSong(songEntity.getNameSong());
                songAttr.setAlbum(songEntity.getAlbum());
                songAttr.setNameArtist(songEntity.getNameArtist());
                break;
            }
        }
        AppPreferences.setAllSongsByLastPlay(context, songsByLastPlay);
    }

    /**
     * Looks up one artist row by its id and returns an entity with id and name set, or null when
     * no row matches or the query returns no cursor. The id travels as a selection argument, and
     * the sort order has no effect because _ID selects at most one row.
     */
    public static ArtistEntity getArtistById(Context context, long artistId) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null,
                BaseColumns._ID + " = ?", new String[]{"" + artistId},
                MediaStore.Audio.Artists.ARTIST + " ASC");

        ArtistEntity artistEntity = null;
        if (cursor != null && cursor.moveToFirst()) {
            int columnIdIndex = cursor.getColumnIndex(BaseColumns._ID);
            int columnArtistIndex = cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);
            artistEntity = new ArtistEntity();
            artistEntity.setIdArtists(cursor.getLong(columnIdIndex));
            artistEntity.setStrArtist(cursor.getString(columnArtistIndex));
        }
        // The close sits outside the read branch so an empty cursor is closed as well as one that
        // held a row.
        if (cursor != null) {
            cursor.close();
        }
        return artistEntity;
    }

    /**
     * Lists artists by name ascending, keeping only rows with a non-null name for which
     * artistHasSongs finds at least one track that passes the library filter. That check runs one
     * extra MediaStore query per artist row, so the time taken grows with the number of artists.
     * Missing permissions give an empty list without any query.
     */
    public static ArrayList<ArtistEntity> getAllArtists(Context context) {
        ArrayList<ArtistEntity> artistEntitys = new ArrayList<>();
        if (!PermissionHelper.hasAllPermissions(context))
            return artistEntitys;
        String sortOrder = MediaStore.Audio.Artists.ARTIST + " ASC";
        String selection = null;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, selection, null, sortOrder);

        // moveToFirst returns false on an empty cursor, which skips the do-while entirely; a
        // do-while is used because the cursor is already on the first row when the loop starts.
        if (cursor != null && cursor.moveToFirst()) {
            int columnIdIndex = cursor.getColumnIndex(BaseColumns._ID);
            int columnArtistIndex = cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);

            do {
                ArtistEntity artistEntity = new ArtistEntity();
                artistEntity.setIdArtists(cursor.getLong(columnIdIndex));
                artistEntity.setStrArtist(cursor.getString(columnArtistIndex));
                // Rows with a null artist name are dropped before the per-artist query is made for
                // them.
                if (artistEntity.getNameArtist() != null) {
                    if (artistHasSongs(context, artistEntity.getNameArtist())) {
                        artistEntitys.add(artistEntity);
                    }
                }
            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }
        return artistEntitys;
    }

    /**
     * Reads the members of one MediaStore playlist in whatever order the provider returns, as no
     * sort order is passed. Each song's id comes from AUDIO_ID, the audio file's own id, not the
     * member row's _ID, so the songs match those from the Media queries and the ids that
     * removeSongFromPlaylist and playlistContainsSong compare against. Missing permissions give an
     * empty list.
     */
    public static ArrayList<SongEntity> getPlaylistSongs(Context context, int playlistId) {
        ArrayList<SongEntity> songEntities = new ArrayList<>();
        if (!PermissionHelper.hasAllPermissions(context))
            return songEntities;

        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        String[] projection = new String[]{
                MediaStore.Audio.Playlists.Members._ID,
                MediaStore.Audio.Playlists.Members.AUDIO_ID,
                MediaStore.Audio.Playlists.Members.ARTIST,
                MediaStore.Audio.Playlists.Members.ALBUM_ID,
                MediaStore.Audio.Playlists.Members.ALBUM,
                MediaStore.Audio.Playlists.Members.DISPLAY_NAME,
                MediaStore.Audio.Playlists.Members.DURATION,
                MediaStore.Audio.Playlists.Members.DATA,
                MediaStore.Audio.Playlists.Members.DATE_MODIFIED,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER,
                MediaStore.Audio.Playlists.Members.COMPOSER,
                MediaStore.Audio.Playlists.Members.TITLE
        };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                SongEntity songEntity = new SongEntity();
                // getColumnIndexOrThrow throws IllegalArgumentException for a column absent from
                // the cursor; every name read here is in the projection above, so adding a read
                // means adding its column there too.
                songEntity.setIdSong(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.AUDIO_ID)));
                songEntity.setAlbum(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.ALBUM)));
                songEntity.setDisplay(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.DISPLAY_NAME)));
                songEntity.setDurationSong(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.DURATION)));
                songEntity.setNameArtist(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.ARTIST)));
                songEntity.setSongpath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.DATA)));
                songEntity.setNameSong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.TITLE)));
                songEntity.setIdAbum(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.ALBUM_ID)));

                Uri albumArtUri = getAlbumArtUri(songEntity.getIdAbum());
                String albumArt = albumArtUri == null ? null : albumArtUri.toString();
                songEntity.setAlbumArt(albumArt);

                songEntities.add(songEntity);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return songEntities;
    }

    /**
     * Returns whether at least one track by the given artist passes the library filter: not an
     * alarm, notification, ringtone or podcast, and at least 30000 ms long. Only the existence of
     * a row is tested, so the projection and sort order do not change the answer. A
     * SQLiteException from the query is taken as no songs.
     */
    private static boolean artistHasSongs(Context context, String artist) {
        String[] mProjection = new String[]{
                // The ID of the track
                MediaStore.Audio.Media._ID,
                // The name of the artist
                MediaStore.Audio.Media.ARTIST,
                // The name of the track
                MediaStore.Audio.Media.TITLE,
                // The file path
                MediaStore.Audio.Media.DATA,
                // File name, includes extension
                MediaStore.Audio.Media.DISPLAY_NAME,
                // The length of the track in milliseconds
                MediaStore.Audio.Media.DURATION,
                // The album
                MediaStore.Audio.Media.ALBUM,
                // The ID for picking album art using a Uri
                MediaStore.Audio.Media.ALBUM_ID
        };

        // The artist name is turned into a quoted SQL literal by DatabaseUtils.sqlEscapeString,
        // which wraps it in single quotes and doubles any inner ones, so Rock 'n' Roll becomes
        // 'Rock ''n'' Roll' and cannot end the string early. The duration bound of 30000 is in
        // milliseconds, that is 30 seconds.
        String mSelectionClause =
                MediaStore.Audio.Media.IS_ALARM + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_NOTIFICATION + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_RINGTONE + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_PODCAST + " == 0" +
                        " AND " + MediaStore.Audio.Media.DURATION + " >= 30000" +
                        " AND " + MediaStore.Audio.Media.ARTIST + " == " + DatabaseUtils.sqlEscapeString(artist);

        ContentResolver resolver = context.getContentResolver();

        try {
            // Creates a query to the mediastore using the parameters set above
            Cursor cursor = resolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    mProjection,
                    mSelectionClause,
                    null,
                    MediaStore.Audio.Media.ARTIST + " ASC");

            if (cursor != null) {
                // moveToFirst returns true exactly when the cursor holds a row, and its result is
                // kept before the cursor is closed.
                boolean isFirst = cursor.moveToFirst();
                cursor.close();
                return isFirst;
            } else {
                return false;
            }
        } catch (SQLiteException exception) {
            return false;
        }

    }

    /**
     * Filters every MediaStore playlist by name in memory rather than in SQL. The term is
     * accent-stripped once; each name is lowercased, then accent-stripped, and must contain the
     * lowercased term, so "rock" matches "Classic ROCK". An empty term matches every playlist with
     * a non-null name, since every string contains "". Results follow the provider's ordering of
     * NAME.
     */
    public static ArrayList<PlaylistEntity> searchPlaylists(Context context, String search) {
        search = AccentStripper.strip(search);

        ArrayList<PlaylistEntity> playlistEntities = new ArrayList<>();

        String sortOrder = MediaStore.Audio.Playlists.NAME;
        Uri contentUri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                BaseColumns._ID,
                MediaStore.Audio.Playlists.NAME
        };
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null,
                null, sortOrder);

        if (cursor != null && cursor.moveToFirst()) {
            int columnIdIndex = cursor.getColumnIndex(BaseColumns._ID);
            int columnNameIndex = cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME);

            do {
                String nameFilter = cursor.getString(columnNameIndex);
                if (nameFilter != null &&
                        AccentStripper.strip(nameFilter.toLowerCase())
                                .contains(search.toLowerCase())) {
                    PlaylistEntity playlistEntity = new PlaylistEntity();
                    playlistEntity.setId(cursor.getInt(columnIdIndex));
                    playlistEntity.setName(cursor.getString(columnNameIndex));
                    playlistEntities.add(playlistEntity);
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return playlistEntities;
    }

    /**
     * Starts MusicScanTask on AsyncTask.THREAD_POOL_EXECUTOR, so it runs in parallel with other
     * AsyncTasks rather than queuing behind them on the default serial executor. The method
     * returns at once without waiting for the task.
     */
    public static void resetStatsAsync(Context context) {
        MusicScanTask scanTask = new MusicScanTask(context);
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches one playlist by id and returns it with id and name set, or null when no row matches
     * or the cursor is null. The projection lists NAME before _ID, so column 1 is the id and
     * column 0 the name; reordering the projection means changing these indexes too.
     */
    public static PlaylistEntity getPlaylistById(Context context, long id) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists.NAME, MediaStore.Audio.Playlists._ID},
                MediaStore.Audio.Playlists._ID + "=?",
                new String[]{"" + id},
                null);

        PlaylistEntity playlistEntity = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                playlistEntity = new PlaylistEntity();
                playlistEntity.setId(cursor.getInt(1));
                playlistEntity.setName(cursor.getString(0)); // order is based on projection
            }
            cursor.close();
        }
        return playlistEntity;
    }

    /**
     * Lists MediaStore playlists newest first by DATE_ADDED, leaving out the one named exactly
     * "Favorites", the name ensureFavoritesPlaylist creates. Missing permissions give an empty
     * list without querying.
     */
    public static ArrayList<PlaylistEntity> getAllPlaylists(Context context) {
        ArrayList<PlaylistEntity> playlistEntities = new ArrayList<>();

        if (!PermissionHelper.hasAllPermissions(context))
            return playlistEntities;

        Uri contentUri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                BaseColumns._ID,
                MediaStore.Audio.Playlists.NAME,
                MediaStore.Audio.Playlists.DATE_ADDED
        };
        String sortOrder = MediaStore.Audio.Playlists.DATE_ADDED + " DESC";
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null,
                null, sortOrder);

        if (cursor != null && cursor.moveToFirst()) {
            int columnIdIndex = cursor.getColumnIndex(BaseColumns._ID);
            int columnNameIndex = cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME);
            int columnTimeIndex = cursor.getColumnIndex(MediaStore.Audio.Playlists.DATE_ADDED);

            do {
                try {
                    PlaylistEntity playlistEntity = new PlaylistEntity();
                    playlistEntity.setId(cursor.getInt(columnIdIndex));
                    playlistEntity.setName(cursor.getString(columnNameIndex));
                    // MediaStore keeps DATE_ADDED in seconds, so multiplying by 1000 gives
                    // milliseconds in the same unit as System.currentTimeMillis, which
                    // markPlaylistPlayed stores in the same field: a stored 1500 becomes 1500000.
                    playlistEntity.setLastPlay(cursor.getLong(columnTimeIndex)*1000);
                    // A null name throws a NullPointerException here; the catch below drops only
                    // that row and the loop goes on with the next one.
                    if (!playlistEntity.getName().equals("Favorites")) {
                        playlistEntities.add(playlistEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return playlistEntities;
    }

    /**
     * Same existence check as artistHasSongs, keyed on album id instead of artist name. The id is
     * a long, so it is concatenated as a plain number and needs no escaping. There is no catch
     * here, so a query failure goes up to getAllAlbums, whose catch ends its album loop.
     */
    private static boolean albumHasSongs(Context context, long albumId) {
        String[] mProjection = new String[]{
                // The ID of the track
                MediaStore.Audio.Media._ID,
                // The name of the artist
                MediaStore.Audio.Media.ARTIST,
                // The name of the track
                MediaStore.Audio.Media.TITLE,
                // The file path
                MediaStore.Audio.Media.DATA,
                // File name, includes extension
                MediaStore.Audio.Media.DISPLAY_NAME,
                // The length of the track in milliseconds
                MediaStore.Audio.Media.DURATION,
                // The album
                MediaStore.Audio.Media.ALBUM,
                // The ID for picking album art using a Uri
                MediaStore.Audio.Media.ALBUM_ID
        };

        String mSelectionClause =
                MediaStore.Audio.Media.IS_ALARM + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_NOTIFICATION + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_RINGTONE + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_PODCAST + " == 0" +
                        " AND " + MediaStore.Audio.Media.DURATION + " >= 30000" +
                        " AND " + MediaStore.Audio.Media.ALBUM_ID + " == " + albumId;

        ContentResolver resolver = context.getContentResolver();

        // Creates a query to the mediastore using the parameters set above
        Cursor cursor = resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                mProjection,
                mSelectionClause,
                null,
                null);

        if (cursor != null) {
            boolean isFirst = cursor.moveToFirst();
            cursor.close();
            return isFirst;
        } else {
            return false;
        }
    }

    /**
     * Records that playlist id was played: its entry gets the current time and one more play, the
     * rest are sorted with PlaylistComparator, the played entry is put back at index 0, and the
     * result is saved as the sorted playlist list. The caller's list is changed in place. An empty
     * list saves nothing; if no id matches, the list is still sorted and saved with nothing moved
     * to the front.
     */
    public static void markPlaylistPlayed(final Context context, ArrayList<PlaylistEntity> playlistEntities, int id) {
        if (playlistEntities.size() > 0) {
            PlaylistEntity playlistEntity = null;
            for (PlaylistEntity playlistEntityAttr : playlistEntities) {
                if (playlistEntityAttr.getId() == id) {
                    // Removing from the list inside a for-each is only possible because the break
                    // follows at once; going on to the next iteration after the removal would
                    // throw ConcurrentModificationException.
                    playlistEntities.remove(playlistEntityAttr);
                    playlistEntity = playlistEntityAttr;
                    playlistEntity.setLastPlay(System.currentTimeMillis());
                    playlistEntity.setPlayCount(playlistEntity.getPlayCount() + 1);
                    break;
                }
            }
            // Sorting after the removal keeps the played entry out of the comparator, so it ends
            // up first whatever its play count or time.
            Collections.sort(playlistEntities, new PlaylistComparator());
            if (playlistEntity != null) {
                playlistEntities.add(0, playlistEntity);
            }
            AppPreferences.setPlaylistSorted(context, playlistEntities);
        }

    }

    /**
     * If no playlist has this name, a new empty one is inserted; if one exists, all of its member
     * rows are deleted through a null selection on its members URI while the playlist row itself
     * stays. Any exception from either branch is printed and swallowed.
     */
    public static void togglePlaylistByName(Context context, String playlistName) {
        try {
            long playlistId = getPlaylistIdByName(context.getContentResolver(), playlistName);
            if (playlistId == -1) {
                // add playlist if it is does not exist
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Audio.Playlists.NAME, playlistName);
                context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
            } else {
                Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
                context.getContentResolver().delete(uri, null, null);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Creates the "Favorites" playlist only when it is missing. Because of this check
     * togglePlaylistByName always takes its insert branch from here, so an existing Favorites
     * playlist is never emptied by this call.
     */
    public static void ensureFavoritesPlaylist(Context context) {
        if (getPlaylistIdByName(context.getContentResolver(), "Favorites") == -1) {
            togglePlaylistByName(context, "Favorites");
        }
    }

    /**
     * Removes a playlist from both places it is kept: the first matching entry in the stored
     * sorted list, which is then saved, and the MediaStore row addressed by its id URI. The id is
     * narrowed to int to compare with the stored int ids, so 5L compares as 5.
     */
    public static void deletePlaylist(Context context, long id) {
        // Remove playlist from the sorted list
        ArrayList<PlaylistEntity> playlistEntities = AppPreferences.getPlaylistSorted(context);

        for (PlaylistEntity playlistEntity : playlistEntities) {
            if (playlistEntity.getId() == (int) id) {
                playlistEntities.remove(playlistEntity);
                break;
            }
        }
        AppPreferences.setPlaylistSorted(context, playlistEntities);
        Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, id);
        context.getContentResolver().delete(contentUri, null, null);
    }

    /**
     * Returns the id of the first playlist whose name equals playlistName, or -1 when none does or
     * the cursor is null. The name is passed as a selection argument, so quotes in it need no
     * escaping. -1 is the absent value that renamePlaylist, togglePlaylistByName and
     * ensureFavoritesPlaylist test, and playlistContainsSong answers false for it.
     */
    public static long getPlaylistIdByName(ContentResolver contentResolver, String playlistName) {
        Cursor cursor = contentResolver.query(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{BaseColumns._ID},
                MediaStore.Audio.Playlists.NAME + "=?",
                new String[]{playlistName},
                null);

        long id = -1;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                id = cursor.getLong(0); // order is based on projection
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Returns the name of the playlist with this id, or null when no row matches or the cursor is
     * null.
     */
    public static String getPlaylistName(Context context, long id) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists.NAME},
                MediaStore.Audio.Playlists._ID + "=?",
                new String[]{id + ""},
                null);

        String name = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                name = cursor.getString(0); // order is based on projection
            }
            cursor.close();
        }
        return name;
    }

    /**
     * Looks up one track by its MediaStore id given as a string, such as "42". No library filter
     * is applied, so alarms, ringtones and short tracks are found too. A null id returns null
     * without a query, and so does a missing row after the query.
     */
    public static SongEntity getSongById(Context context, String trackID) {
        if (trackID == null) {
            return null;
        }
        Uri mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        String selection = MediaStore.Audio.Media._ID + "=?";

        String[] mProjection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                // The length of the track in milliseconds
                MediaStore.Audio.Media.DURATION,
                // The album
                MediaStore.Audio.Media.ALBUM,
                // The ID for picking album art using a Uri
                MediaStore.Audio.Media.ALBUM_ID
        };

        String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";

        SongEntity songEntity = null;

        // Submit the query, filtering the results with a cursor
        Cursor cursor = context.getContentResolver().query(
                mediaUri, mProjection, selection, new String[]{trackID}, sortOrder);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                songEntity = new SongEntity();
                int columnSongIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                int columnIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                int columnArtistIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                int columnDurationIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                int columnDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                int columnDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                int columnAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                int columnIdAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);

                songEntity.setDurationSong(cursor.getLong(columnDurationIndex));
                songEntity.setDisplay(cursor.getString(columnDisplayNameIndex));
                songEntity.setNameArtist(cursor.getString(columnArtistIndex));
                songEntity.setSongpath(cursor.getString(columnDataIndex));
                songEntity.setNameSong(cursor.getString(columnSongIndex));
                songEntity.setIdSong(cursor.getLong(columnIdIndex));
                songEntity.setAlbum(cursor.getString(columnAlbumIndex));
                songEntity.setIdAbum(cursor.getLong(columnIdAlbumIndex));

                // The art URI comes from the album id just read; getAlbumArtUri returns null only
                // when it fails, and then the art string stays null.
                Uri uri = getAlbumArtUri(cursor.getLong(columnIdAlbumIndex));
                String albumArt = uri == null ? null : uri.toString();
                songEntity.setAlbumArt(albumArt);
            }
            cursor.close();
        }
        return songEntity;
    }

    /**
     * Returns every track that passes the library filter, sorted by title ascending. Missing
     * permissions give an empty list without querying.
     */
    public static ArrayList<SongEntity> getSongsByTitle(Context context) {
        ArrayList<SongEntity> songEntities = new ArrayList<>();
        if (!PermissionHelper.hasAllPermissions(context))
            return songEntities;
        String[] mProjection = new String[]{
                // The ID of the track
                MediaStore.Audio.Media._ID,
                // The name of the artist
                MediaStore.Audio.Media.ARTIST,
                // The name of the track
                MediaStore.Audio.Media.TITLE,
                // The file path
                MediaStore.Audio.Media.DATA,
                // File name, includes extension
                MediaStore.Audio.Media.DISPLAY_NAME,
                // The length of the track in milliseconds
                MediaStore.Audio.Media.DURATION,
                // The album
                MediaStore.Audio.Media.ALBUM,
                // The ID for picking album art using a Uri
                MediaStore.Audio.Media.ALBUM_ID
        };

        // Drops alarms, notifications, ringtones and podcasts, and tracks shorter than 30000 ms,
        // that is 30 seconds; the same clause appears in the other filtered song queries, so a
        // change to it has to be made in each.
        String mSelectionClause =
                MediaStore.Audio.Media.IS_ALARM + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_NOTIFICATION + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_RINGTONE + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_PODCAST + " == 0" +
                        " AND " + MediaStore.Audio.Media.DURATION + ">= 30000";

        String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                mProjection,
                mSelectionClause,
                null,
                sortOrder);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                SongEntity songEntity = new SongEntity();

                // These lookups run again for each row; they return the same indexes every time
                // because the projection is fixed.
                int columnSongIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                int columnIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                int columnArtistIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                int columnDurationIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                int columnDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                int columnDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                int columnAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                int columnIdAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);

                Uri uri = getAlbumArtUri(cursor.getLong(columnIdAlbumIndex));
                String albumArt = uri == null ? null : uri.toString();
                songEntity.setAlbumArt(albumArt);
                songEntity.setDurationSong(cursor.getLong(columnDurationIndex));
                songEntity.setDisplay(cursor.getString(columnDisplayNameIndex));
                songEntity.setNameArtist(cursor.getString(columnArtistIndex));
                songEntity.setSongpath(cursor.getString(columnDataIndex));
                songEntity.setNameSong(cursor.getString(columnSongIndex));
                songEntity.setIdSong(cursor.getLong(columnIdIndex));
                songEntity.setAlbum(cursor.getString(columnAlbumIndex));
                songEntity.setIdAbum(cursor.getLong(columnIdAlbumIndex));

                songEntities.add(songEntity);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return songEntities;
    }

    /**
     * Searches track titles only, not artists or albums, among tracks that pass the library
     * filter, sorted by title. The title is lowercased then accent-stripped and must contain the
     * accent-stripped, lowercased term, so "love" matches "Lovesong". An empty term returns every
     * filtered track with a non-null title. There is no permission check before the query.
     */
    public static ArrayList<SongEntity> searchSongs(Context context, String search) {
        search = AccentStripper.strip(search);
        ArrayList<SongEntity> songEntities = new ArrayList<>();
        String[] mProjection = new String[]{
                // The ID of the track
                MediaStore.Audio.Media._ID,
                // The name of the artist
                MediaStore.Audio.Media.ARTIST,
                // The name of the track
                MediaStore.Audio.Media.TITLE,
                // The file path
                MediaStore.Audio.Media.DATA,
                // File name, includes extension
                MediaStore.Audio.Media.DISPLAY_NAME,
                // The length of the track in milliseconds
                MediaStore.Audio.Media.DURATION,
                // The album
                MediaStore.Audio.Media.ALBUM,
                // The ID for picking album art using a Uri
                MediaStore.Audio.Media.ALBUM_ID
        };

        String mSelectionClause =
                MediaStore.Audio.Media.IS_ALARM + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_NOTIFICATION + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_RINGTONE + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_PODCAST + " == 0" +
                        " AND " + MediaStore.Audio.Media.DURATION + ">= 30000";

        String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                mProjection,
                mSelectionClause,
                null,
                sortOrder);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                // The title column is read first because the filter below needs it; the remaining
                // columns are looked up only for rows that match.
                int columnSongIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                String nameFilter = cursor.getString(columnSongIndex);

                if (nameFilter != null &&
                        AccentStripper.strip(nameFilter.toLowerCase())
                                .contains(search.toLowerCase())) {
                    SongEntity songEntity = new SongEntity();


                    int columnIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                    int columnArtistIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                    int columnDurationIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                    int columnDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                    int columnDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                    int columnAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                    int columnIdAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);

                    songEntity.setDurationSong(cursor.getLong(columnDurationIndex));
                    songEntity.setDisplay(cursor.getString(columnDisplayNameIndex));
                    songEntity.setNameArtist(cursor.getString(columnArtistIndex));
                    songEntity.setSongpath(cursor.getString(columnDataIndex));
                    songEntity.setNameSong(cursor.getString(columnSongIndex));
                    songEntity.setIdSong(cursor.getLong(columnIdIndex));
                    songEntity.setAlbum(cursor.getString(columnAlbumIndex));
                    songEntity.setIdAbum(cursor.getLong(columnIdAlbumIndex));

                    Uri uri = getAlbumArtUri(cursor.getLong(columnIdAlbumIndex));
                    String albumArt = uri == null ? null : uri.toString();
                    songEntity.setAlbumArt(albumArt);

                    songEntities.add(songEntity);
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return songEntities;
    }

    /**
     * Returns every track that passes the library filter, newest first by DATE_ADDED.
     * resetPlayStats uses this list as the full set of known tracks. Missing permissions give an
     * empty list.
     */
    public static ArrayList<SongEntity> getSongsByDateAdded(Context context) {
        ArrayList<SongEntity> songEntities = new ArrayList<>();
        if (!PermissionHelper.hasAllPermissions(context))
            return songEntities;
        String[] mProjection = new String[]{
                // The ID of the track
                MediaStore.Audio.Media._ID,
                // The name of the artist
                MediaStore.Audio.Media.ARTIST,
                // The name of the track
                MediaStore.Audio.Media.TITLE,
                // The file path
                MediaStore.Audio.Media.DATA,
                // File name, includes extension
                MediaStore.Audio.Media.DISPLAY_NAME,
                // The length of the track in milliseconds
                MediaStore.Audio.Media.DURATION,
                // The album
                MediaStore.Audio.Media.ALBUM,
                // The ID for picking album art using a Uri
                MediaStore.Audio.Media.ALBUM_ID
        };

        String mSelectionClause =
                MediaStore.Audio.Media.IS_ALARM + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_NOTIFICATION + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_RINGTONE + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_PODCAST + " == 0" +
                        " AND "
                        + MediaStore.Audio.Media.DURATION + ">= 30000";
        String sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC";

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                mProjection,
                mSelectionClause,
                null,
                sortOrder);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                SongEntity songEntity = new SongEntity();

                int columnSongIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                int columnIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                int columnArtistIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                int columnDurationIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                int columnDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                int columnDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                int columnAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                int columnIdAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);

                Uri uri = getAlbumArtUri(cursor.getLong(columnIdAlbumIndex));
                String albumArt = uri == null ? null : uri.toString();
                songEntity.setAlbumArt(albumArt);

                songEntity.setDurationSong(cursor.getLong(columnDurationIndex));
                songEntity.setDisplay(cursor.getString(columnDisplayNameIndex));
                songEntity.setNameArtist(cursor.getString(columnArtistIndex));
                songEntity.setSongpath(cursor.getString(columnDataIndex));
                songEntity.setNameSong(cursor.getString(columnSongIndex));
                songEntity.setIdSong(cursor.getLong(columnIdIndex));
                songEntity.setAlbum(cursor.getString(columnAlbumIndex));
                songEntity.setIdAbum(cursor.getLong(columnIdAlbumIndex));
                songEntities.add(songEntity);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return songEntities;
    }

    /**
     * Returns tracks whose ARTIST equals nameArtist exactly, after the library filter. The name is
     * embedded as an escaped SQL literal as in artistHasSongs. Sorting by ARTIST does not order
     * the rows among themselves, since they all share that artist. Missing permissions give an
     * empty list.
     */
    public static ArrayList<SongEntity> getSongsByArtist(Context context, String nameArtist) {
        ArrayList<SongEntity> songEntities = new ArrayList<>();
        if (!PermissionHelper.hasAllPermissions(context))
            return songEntities;

        String[] mProjection = new String[]{
                // The ID of the track
                MediaStore.Audio.Media._ID,
                // The name of the artist
                MediaStore.Audio.Media.ARTIST,
                // The name of the track
                MediaStore.Audio.Media.TITLE,
                // The file path
                MediaStore.Audio.Media.DATA,
                // File name, includes extension
                MediaStore.Audio.Media.DISPLAY_NAME,
                // The length of the track in milliseconds
                MediaStore.Audio.Media.DURATION,
                // The album
                MediaStore.Audio.Media.ALBUM,
                // The ID for picking album art using a Uri
                MediaStore.Audio.Media.ALBUM_ID
        };

        String mSelectionClause =
                MediaStore.Audio.Media.IS_ALARM + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_NOTIFICATION + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_RINGTONE + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_PODCAST + " == 0" +
                        " AND " + MediaStore.Audio.Media.DURATION + " >= 30000" +
                        " AND " + MediaStore.Audio.Media.ARTIST + " == " + DatabaseUtils.sqlEscapeString(nameArtist);

        String sortOrder = MediaStore.Audio.Media.ARTIST + " ASC";
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mProjection, mSelectionClause, null, sortOrder);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                SongEntity songEntity = new SongEntity();

                int columnIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                int columnArtistIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                int columnDurationIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                int columnDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                int columnDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                int columnSongIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                int columnAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                int columnIdAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);

                songEntity.setDurationSong(cursor.getLong(columnDurationIndex));
                songEntity.setDisplay(cursor.getString(columnDisplayNameIndex));
                songEntity.setNameArtist(cursor.getString(columnArtistIndex));
                songEntity.setSongpath(cursor.getString(columnDataIndex));
                songEntity.setNameSong(cursor.getString(columnSongIndex));
                songEntity.setIdSong(cursor.getLong(columnIdIndex));
                songEntity.setAlbum(cursor.getString(columnAlbumIndex));
                songEntity.setIdAbum(cursor.getLong(columnIdAlbumIndex));

                Uri uri = getAlbumArtUri(cursor.getLong(columnIdAlbumIndex));
                String albumArt = uri == null ? null : uri.toString();
                songEntity.setAlbumArt(albumArt);

                songEntities.add(songEntity);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return songEntities;
    }

    /**
     * Lists albums by name ascending, keeping those for which albumHasSongs finds at least one
     * filtered track, which costs one extra query per album. The try wraps the whole loop, so an
     * exception ends it and returns the albums collected so far; the cursor is still closed below.
     * Missing permissions give an empty list.
     */
    public static ArrayList<AlbumEntity> getAllAlbums(Context context) {
        ArrayList<AlbumEntity> albumEntitys = new ArrayList<>();
        if (!PermissionHelper.hasAllPermissions(context))
            return albumEntitys;
        Uri contentUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                BaseColumns._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS
        };
        String sortOrder = MediaStore.Audio.Albums.ALBUM + " ASC";
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null,
                sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do {

                    AlbumEntity albumEntity = new AlbumEntity();
                    // getColumnIndex returns -1 for an absent column; every column read here is in
                    // the projection, so the indexes are valid.
                    albumEntity.setIdAlbum(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)));
                    albumEntity.setNameAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM)));
                    albumEntity.setAlbArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST)));
                    albumEntity.setAlbArt(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART)));
                    albumEntity.setNumberSonginAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS)));

                    if (albumHasSongs(context, albumEntity.getIdAlbum())) {
                        albumEntitys.add(albumEntity);
                    }
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return albumEntitys;
    }

    public static Uri getAlbumArtUri(Long albumId) {
        try {
            return ContentUris.withAppendedId(
                    Uri.parse("content://media/external/audio/albumart"),
                    albumId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the tracks of one album that pass the library filter, in the provider's order
     * because no sort order is given. The album id is a long concatenated as a number. Missing
     * permissions give an empty list.
     */
    public static ArrayList<SongEntity> getSongsByAlbumId(Context context, long albumId) {
        ArrayList<SongEntity> songEntities = new ArrayList<>();
        if (!PermissionHelper.hasAllPermissions(context))
            return songEntities;
        String[] mProjection = new String[]{
                // The ID of the track
                MediaStore.Audio.Media._ID,
                // The name of the artist
                MediaStore.Audio.Media.ARTIST,
                // The name of the track
                MediaStore.Audio.Media.TITLE,
                // The file path
                MediaStore.Audio.Media.DATA,
                // File name, includes extension
                MediaStore.Audio.Media.DISPLAY_NAME,
                // The length of the track in milliseconds
                MediaStore.Audio.Media.DURATION,
                // The album
                MediaStore.Audio.Media.ALBUM,
                // The ID for picking album art using a Uri
                MediaStore.Audio.Media.ALBUM_ID
        };

        String mSelectionClause =
                MediaStore.Audio.Media.IS_ALARM + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_NOTIFICATION + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_RINGTONE + " == 0" +
                        " AND " + MediaStore.Audio.Media.IS_PODCAST + " == 0" +
                        " AND " + MediaStore.Audio.Media.DURATION + " >= 30000" +
                        " AND " + MediaStore.Audio.Media.ALBUM_ID + " == " + albumId;

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                mProjection, mSelectionClause, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                SongEntity songEntity = new SongEntity();

                int columnIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                int columnArtistIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                int columnDurationIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                int columnDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                int columnDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                int columnSongIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                int columnAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                int columnIdAlbumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);

                songEntity.setDurationSong(cursor.getLong(columnDurationIndex));
                songEntity.setDisplay(cursor.getString(columnDisplayNameIndex));
                songEntity.setNameArtist(cursor.getString(columnArtistIndex));
                songEntity.setSongpath(cursor.getString(columnDataIndex));
                songEntity.setNameSong(cursor.getString(columnSongIndex));
                songEntity.setIdSong(cursor.getLong(columnIdIndex));
                songEntity.setAlbum(cursor.getString(columnAlbumIndex));
                songEntity.setIdAbum(cursor.getLong(columnIdAlbumIndex));

                Uri uri = getAlbumArtUri(cursor.getLong(columnIdAlbumIndex));
                String albumArt = uri == null ? null : uri.toString();
                songEntity.setAlbumArt(albumArt);

                songEntities.add(songEntity);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return songEntities;
    }

    /**
     * Searches artist names with the same accent-stripped, lowercase substring test as the other
     * searches, sorted by name. Unlike getAllArtists it makes no per-artist track check, so it can
     * return an artist all of whose tracks the library filter drops. An empty term returns every
     * artist with a non-null name.
     */
    public static ArrayList<ArtistEntity> searchArtists(Context context, String search) {
        search = AccentStripper.strip(search);
        ArrayList<ArtistEntity> artistEntitys = new ArrayList<>();
        String sortOrder = MediaStore.Audio.Artists.ARTIST + " ASC";
        String selection = null;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, selection, null, sortOrder);

        if (cursor != null && cursor.moveToFirst()) {
            int columnIdIndex = cursor.getColumnIndex(BaseColumns._ID);
            int columnArtistIndex = cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);

            do {

                String artist = cursor.getString(columnArtistIndex);
                if (artist != null &&
                        AccentStripper.strip(artist.toLowerCase())
                                .contains(search.toLowerCase())) {

                    ArtistEntity artistEntity = new ArtistEntity();
                    artistEntity.setStrArtist(cursor.getString(columnArtistIndex));
                    artistEntity.setIdArtists(cursor.getLong(columnIdIndex));

                    artistEntitys.add(artistEntity);
                }
            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }
        return artistEntitys;
    }

    /**
     * Loads one album by id with name, artist, art path and song count, or returns null when no
     * row matches, the cursor is null or reading a column throws. The sort order has no effect on
     * a single-id lookup.
     */
    public static AlbumEntity getAlbumById(Context context, long albumId) {
        AlbumEntity albumEntity = null;

        Uri contentUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                BaseColumns._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS
        };

        String sortOrder = MediaStore.Audio.Albums.ALBUM + " ASC";

        String selection = MediaStore.Audio.Albums._ID + " = ?";
        String[] selectionArgs = {"" + albumId};

        Cursor cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs,
                sortOrder);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {

                    AlbumEntity loadedAlbum = new AlbumEntity();
                    loadedAlbum.setIdAlbum(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)));
                    loadedAlbum.setNameAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM)));
                    loadedAlbum.setAlbArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST)));
                    loadedAlbum.setAlbArt(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART)));
                    loadedAlbum.setNumberSonginAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS)));
                    // The result is assigned only after every setter has run, so an exception part
                    // way through leaves null rather than a half-filled album.
                    albumEntity = loadedAlbum;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return albumEntity;
    }

    /**
     * Searches album names with the accent-stripped, lowercase substring test, sorted by album
     * name. An exception while reading ends the loop and keeps the albums matched so far. An empty
     * term returns every album with a non-null name.
     */
    public static ArrayList<AlbumEntity> searchAlbums(Context context, String search) {
        search = AccentStripper.strip(search);
        ArrayList<AlbumEntity> albumEntities = new ArrayList<>();
        Uri contentUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                BaseColumns._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS
        };

        String sortOrder = MediaStore.Audio.Albums.ALBUM + " ASC";

        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null,
                sortOrder);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    do {
                        String albName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM));

                        if (albName != null &&
                                AccentStripper.strip(albName.toLowerCase())
                                        .contains(search.toLowerCase())) {


                            AlbumEntity albumEntity = new AlbumEntity();
                            albumEntity.setNameAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM)));
                            albumEntity.setIdAlbum(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)));
                            albumEntity.setAlbArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST)));
                            albumEntity.setAlbArt(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART)));
                            albumEntity.setNumberSonginAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS)));

                            albumEntities.add(albumEntity);

                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return albumEntities;
    }


    /**
     * Deletes every member row of the playlist that refers to this track and returns how many rows
     * were deleted: 0 when the track is absent, 2 when it was added twice. The song id is a long
     * concatenated as a number.
     */
    public static int removeSongFromPlaylist(Context context, long playlistId, long songId) {
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        return context.getContentResolver().delete(uri, MediaStore.Audio.Playlists.Members.AUDIO_ID + " = " + songId, null);
    }

    /**
     * Reports whether the track is a member of the playlist. It answers false when permissions are
     * missing, when the playlist id is negative such as the -1 from getPlaylistIdByName, when no
     * member row refers to the track, and when the query throws.
     */
    public static boolean playlistContainsSong(Context context, long playlistId, long trackId) {
        if (!PermissionHelper.hasAllPermissions(context))
            return false;

        if (playlistId < 0)
            return false; // if playlist id is not yet available, then the track cannot possibly be in it

        // The answer starts as true and turns false only when no row was read; both catch blocks
        // return false instead.
        boolean contains = true;
        try {
            Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
            long cid = -1;
            Cursor cursor =
                    context.getContentResolver().query(uri, new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID},
                            MediaStore.Audio.Playlists.Members.AUDIO_ID + " =?",
                            new String[]{"" + trackId}, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Each pass overwrites cid with the row's AUDIO_ID; a single row is enough to
                    // move cid off -1.
                    cid = cursor.getLong(
                            cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.AUDIO_ID));
                } while (cursor.moveToNext());
            }
            if (cid == -1) {
                contains = false;
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (IllegalStateException is) {
            is.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return contains;
    }

    public static void setAsRingtone(Context context, SongEntity songEntity) {
        Uri contentUri = Uri.parse("content://media/external/audio/media/" + songEntity.getIdSong());
        try {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, contentUri);
        } catch (Throwable fail) {
            fail.printStackTrace();
        }
    }

    /**
     * Loads every filtered track, then reads each stored statistics list twice. The first copy has
     * its values zeroed and serves as the membership test; the second copy gets every scanned
     * track that the first does not contain appended, and is the one saved. This is done once for
     * the play-count list and once for the last-played list.
     */
    public static void resetPlayStats(Context context) {

        ArrayList<SongEntity> allFoundSongEntity = getSongsByDateAdded(context);

        //Adding player keys if they does not exist.
        ArrayList<SongEntity> songsByPlayCount = AppPreferences.getAllSongsByPlayCount(context);
        ArrayList<SongEntity> songsByPlayCountToSave = AppPreferences.getAllSongsByPlayCount(context);

        ArrayList<SongEntity> songsByLastPlay = AppPreferences.getAllSongsByLastPlay(context);
        ArrayList<SongEntity> songsByLastPlayToSave = AppPreferences.getAllSongsByLastPlay(context);

        for (SongEntity songEntity : songsByPlayCount) {
            songEntity.setPlayCount(0);
        }
        for (SongEntity songAttr : allFoundSongEntity) {
            // contains relies on SongEntity equality; a track found on the device but not yet in
            // the list is appended at the end with the values a freshly scanned entity holds.
            if (!songsByPlayCount.contains(songAttr)) {
                songsByPlayCountToSave.add(songAttr);
            }
        }
        AppPreferences.setAllSongsByPlayCount(context, songsByPlayCountToSave);


        for (SongEntity songEntity : songsByLastPlay) {
            songEntity.setLastPlay(0L);
        }
        for (SongEntity songAttr : allFoundSongEntity) {
            if (!songsByLastPlay.contains(songAttr)) {
                songsByLastPlayToSave.add(songAttr);
            }

        }
        AppPreferences.setAllSongsByLastPlay(context, songsByLastPlayToSave);
    }

    /**
     * Adds one play to the first stored song whose id matches, then sorts the list with
     * SongPlayCountComparator and saves it. An unknown id changes no count, but the list is still
     * sorted and saved.
     */
    public static void incrementPlayCount(Context context, long idSong) {
        ArrayList<SongEntity> songsByPlayCount = AppPreferences.getAllSongsByPlayCount(context);

        for (SongEntity songAttr : songsByPlayCount) {

            if (songAttr.getIdSong().equals(idSong)) {
                songAttr.setPlayCount(songAttr.getPlayCount() + 1);
                break;
            }
        }
        Collections.sort(songsByPlayCount, new SongPlayCountComparator());
        AppPreferences.setAllSongsByPlayCount(context, songsByPlayCount);
    }

    /**
     * The parameter last is a song id: the first stored song with that id gets the current time in
     * milliseconds as its last play, and the list is sorted with SongLastPlayComparator and saved.
     * An unknown id only re-sorts and saves.
     */
    public static void updateLastPlayed(Context context, long last) {
        ArrayList<SongEntity> songsByLastPlayed = AppPreferences.getAllSongsByLastPlay(context);

        for (SongEntity songAttr : songsByLastPlayed) {
            if (songAttr.getIdSong().equals(last)) {
                songAttr.setLastPlay(System.currentTimeMillis());
                break;
            }
        }

        Collections.sort(songsByLastPlayed, new SongLastPlayComparator());
        AppPreferences.setAllSongsByLastPlay(context, songsByLastPlayed);
    }

    /**
     * Disables the view and its direct children at once, then schedules a ViewEnableTask that
     * receives the handler and view after time milliseconds. Grandchildren are not touched.
     * java.util.Timer runs its task on its own background thread, and each call starts a new
     * Timer.
     */
    public static void disableViewTemporarily(Handler handler, View view, int time) {
        view.setEnabled(false);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ((ViewGroup) view).getChildAt(i).setEnabled(false);
            }
        }
        Timer buttonTimer = new Timer();
        buttonTimer.schedule(new ViewEnableTask(handler, view), time);
    }

    /**
     * Opens a chooser to send the audio file at path Url together with a text. From Android N on
     * the file goes out as a FileProvider content URI whose authority is the package name plus
     * ".fileProvider"; getUriForFile throws IllegalArgumentException unless a provider with that
     * authority is declared and its configured paths cover the file. Older releases get a file URI
     * built from the path.
     */
    public static void shareAudioFile(Context context, String Url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        String shareBody = context.getString(R.string.gd) + " https://share.example/app";
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        Uri myUri = Uri.parse("file:///" + Url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces any flags already on the intent; the read grant lets the receiving
            // app open the content URI placed in EXTRA_STREAM.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File fileWithinMyDir = new File(Url);
            myUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileProvider", fileWithinMyDir);
            intent.putExtra(Intent.EXTRA_STREAM, myUri);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, myUri);
        }
        // startActivity without FLAG_ACTIVITY_NEW_TASK can only start from an Activity context, so
        // the context passed in has to be an Activity for this call to succeed.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.gc)));

    }

}
