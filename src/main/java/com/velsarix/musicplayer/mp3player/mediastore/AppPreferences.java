/*
 * Keeps the player's settings, cached lists and UI flags in one private SharedPreferences file
 * named iPlayMusic, each under its own string key. Scalar values are read with a hard-coded
 * default. Lists and objects are stored as Gson JSON text and read back through TypeToken
 * subclasses that keep their generic element types. When a key is absent, the list getters build
 * fallback data without saving it: MediaStore queries, a Favorites playlist, a root folder or
 * English. Each setter uses apply(), so the same process sees the new value immediately while the
 * disk write runs in the background.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.gson.Gson;
import com.velsarix.musicplayer.mp3player.entity.LanguageEntity;
import com.velsarix.musicplayer.mp3player.entity.MusicFolderEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistEntity;
import com.velsarix.musicplayer.mp3player.entity.PlaylistOnlineEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;

import java.util.ArrayList;

/**
 * Every method is static and uses its Context only to open the file, so any Context of this app
 * reaches the same stored values.
 */
public class AppPreferences {
    public static void setTimerSetup(Context context, int timer) {
        // Mode 0 is Context.MODE_PRIVATE. apply() returns before the write reaches disk and
        // reports no failure.
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putInt("timer_setup", timer);
        editor.apply();
    }

    public static int getTimerSetup(Context context) {
        // Returns -1 while no timer value has been saved.
        return context.getSharedPreferences("iPlayMusic", 0).getInt("timer_setup", -1);
    }

    public static void setSelectedShowType(Context context, int type) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putInt("selected_show_type", type);
        editor.apply();
    }

    public static int getSelectedShowType(Context context) {
        // Returns 0 until a show type has been stored.
        return context.getSharedPreferences("iPlayMusic", 0).getInt("selected_show_type", 0);
    }

    public static void setAllSongsByPlayCount(Context context, ArrayList<SongEntity> datas) {
        // The whole song list is serialised with every SongEntity field, so the stored text grows
        // with the library and is rewritten in full on each call.
        String serializedRecentSongs = new Gson().toJson(datas);
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putString("allsong_by_playcount", serializedRecentSongs);
        editor.apply();
    }

    public static ArrayList<SongEntity> getAllSongsByPlayCount(Context context) {
        String serializedRecentSongs = context.getSharedPreferences("iPlayMusic", 0).getString("allsong_by_playcount", null);
        // A saved list is decoded through SongListTypeToken, so Gson builds SongEntity objects
        // rather than generic maps. If null was saved, Gson wrote the text null, and this returns
        // null instead of the fallback.
        if (serializedRecentSongs != null) {
            return new Gson().fromJson(serializedRecentSongs, new SongListTypeToken().getType());
        }
        // With no saved list, the result of MediaStoreHelper.getSongsByDateAdded is returned
        // without being stored. The query therefore runs again on every call until
        // setAllSongsByPlayCount saves a list.
        return MediaStoreHelper.getSongsByDateAdded(context);
    }

    public static void setAllSongsByLastPlay(Context context, ArrayList<SongEntity> datas) {
        String serializedRecentSongs = new Gson().toJson(datas);
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        // This key is separate from allsong_by_playcount, so the two orderings are saved and
        // restored independently of each other.
        editor.putString("allsong_by_lastPlay", serializedRecentSongs);
        editor.apply();
    }

    public static void setAllSongsFilterType(Context context, int type) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putInt("allsong_filter_type", type);
        editor.apply();
    }

    public static int getAllSongsFilterType(Context context) {
        // Returns filter type 0 until setAllSongsFilterType stores another value.
        return context.getSharedPreferences("iPlayMusic", 0).getInt("allsong_filter_type", 0);
    }

    public static ArrayList<SongEntity> getAllSongsByLastPlay(Context context) {
        String serializedRecentSongs = context.getSharedPreferences("iPlayMusic", 0).getString("allsong_by_lastPlay", null);
        if (serializedRecentSongs != null) {
            // Decodes through SongListTypeToken2, whose captured type decides which objects Gson
            // creates. The fallback matches getAllSongsByPlayCount.
            return new Gson().fromJson(serializedRecentSongs, new SongListTypeToken2().getType());
        }
        return MediaStoreHelper.getSongsByDateAdded(context);
    }

    public static void setPlaylistSorted(Context context, ArrayList<PlaylistEntity> datas) {
        String serializedPlaylists = new Gson().toJson(datas);
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putString("playlist_sorted", serializedPlaylists);
        editor.apply();
    }

    public static ArrayList<PlaylistEntity> getPlaylistSorted(Context context) {
        String serializedPlaylists = context.getSharedPreferences("iPlayMusic", 0).getString("playlist_sorted", null);
        if (serializedPlaylists != null) {
            return new Gson().fromJson(serializedPlaylists, new PlaylistListTypeToken().getType());
        }
        // Without a saved order, the playlists come straight from MediaStoreHelper.getAllPlaylists
        // and are not written back.
        return MediaStoreHelper.getAllPlaylists(context);
    }

    public static ArrayList<PlaylistOnlineEntity> getUserPlaylistOnline(Context context) {
        String serializedPlaylists = context.getSharedPreferences("iPlayMusic", 0).getString("user_playlist_online", null);
        if (serializedPlaylists != null) {
            return new Gson().fromJson(serializedPlaylists, new PlaylistOnlineListTypeToken().getType());
        }
        // With nothing saved, each call builds a new list holding one Favorites playlist with id 0
        // and no songs. It becomes persistent only once it is passed to setUserPlaylistOnline.
        ArrayList<PlaylistOnlineEntity> playlists = new ArrayList<>();
        playlists.add(new PlaylistOnlineEntity(0, "Favorites", new ArrayList<>()));
        return playlists;
    }

    public static void setUserPlaylistOnline(Context context, ArrayList<PlaylistOnlineEntity> datas) {
        String serializedPlaylists = new Gson().toJson(datas);
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putString("user_playlist_online", serializedPlaylists);
        editor.apply();
    }

    public static void setCurrentTheme(Context context, String theme) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putString("active_theme_name", theme);
        editor.apply();
    }

    public static void markSuggestLanguageShown(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        // Only ever writes true, and no method in this class clears the flag, so once marked it
        // stays set until the app's data is cleared.
        editor.putBoolean("show_suggest_language", true);
        editor.apply();
    }

    public static boolean isShowSuggestLanguage(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("show_suggest_language", false);
    }

    public static void setSelectedLanguage(Context context, LanguageEntity language) {
        String serializedLanguage = new Gson().toJson(language);
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putString("selected_language", serializedLanguage);
        editor.apply();
    }

    public static LanguageEntity getSelectedLanguage(Context context) {
        String serializedLanguages = context.getSharedPreferences("iPlayMusic", 0).getString("selected_language", null);
        if (serializedLanguages != null) {
            return (LanguageEntity) new Gson().fromJson(serializedLanguages, new LanguageTypeToken().getType());
        }
        // With no saved language, a new English entry with code en is returned and not stored.
        return new LanguageEntity("English", "en");
    }

    public static void setScannedMusic(Context context, ArrayList<String> datas) {
        String serializedAllScannedMusic = new Gson().toJson(datas);
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putString("music_scanned", serializedAllScannedMusic);
        editor.apply();
    }

    public static ArrayList<String> getScannedMusic(Context context) {
        String serializedAllScannedMusic = context.getSharedPreferences("iPlayMusic", 0).getString("music_scanned", null);
        if (serializedAllScannedMusic != null) {
            return new Gson().fromJson(serializedAllScannedMusic, new StringListTypeToken().getType());
        }
        // Returns an empty list rather than null when nothing has been saved, so callers can
        // iterate without a null check.
        return new ArrayList<>();
    }

    public static void setMusicFolders(Context context, ArrayList<MusicFolderEntity> datas) {
        String serializedAllMusicFolders = new Gson().toJson(datas);
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putString("music_folder", serializedAllMusicFolders);
        editor.apply();
    }

    public static ArrayList<MusicFolderEntity> getMusicFolders(Context context) {
        String serializedAllMusicFolders = context.getSharedPreferences("iPlayMusic", 0).getString("music_folder", null);
        if (serializedAllMusicFolders != null) {
            return new Gson().fromJson(serializedAllMusicFolders, new MusicFolderListTypeToken().getType());
        }
        // With no saved folders, each call builds a single folder named Root that points at the
        // external storage path. It is not saved.
        ArrayList<MusicFolderEntity> folders = new ArrayList<>();
        MusicFolderEntity rootFolder = new MusicFolderEntity();
        rootFolder.setFolderName("Root");
        rootFolder.setFolderPath(Environment.getExternalStorageDirectory().getPath());
        folders.add(rootFolder);
        return folders;
    }

    public static void setStartAppCount(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putInt("num_startapp", count);
        editor.apply();
    }

    public static int getStartAppCount(Context context) {
        // Returns 1, not 0, until setStartAppCount has stored a value.
        return context.getSharedPreferences("iPlayMusic", 0).getInt("num_startapp", 1);
    }

    public static String getCurrentTheme(Context context) {
        // Returns the literal name 00_0001 until setCurrentTheme has stored one.
        return context.getSharedPreferences("iPlayMusic", 0).getString("active_theme_name", "00_0001");
    }

    public static boolean isAnimationTutorialShown(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("is_animation_tutorial", false);
    }

    public static void setAnimationTutorialShown(Context context, boolean isShown) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putBoolean("is_animation_tutorial", isShown);
        editor.apply();
    }

    public static void setReferrer(Context context, String rawReferrer) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putString("referrer", rawReferrer);
        editor.apply();
    }

    public static String getReferrer(Context context) {
        // Returns an empty string rather than null when no referrer was saved.
        return context.getSharedPreferences("iPlayMusic", 0).getString("referrer", "");
    }

    public static void setMainSlidingState(Context context, int slideState) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putInt("main_sliding_state", slideState);
        editor.apply();
    }

    public static void setSwipeEnabled(Context context, boolean enable) {
        context.getSharedPreferences("iPlayMusic", 0).edit().putBoolean("enable_swipe", enable).apply();
    }

    public static boolean isSwipeEnabled(Context context) {
        // Swipe defaults to enabled: true is returned until false is stored. isMenuSwipeEnabled
        // follows the same rule.
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("enable_swipe", true);
    }

    public static void setMenuSwipeEnabled(Context context, boolean enable) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putBoolean("enable_menu_swipe", enable);
        editor.apply();
    }

    public static boolean isMenuSwipeEnabled(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("enable_menu_swipe", true);
    }

    public static void setMainActivityRunning(Context context, boolean isRunning) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        // These running flags live in the persisted file, not in memory. A stored true outlives
        // the process and stays until something writes false.
        editor.putBoolean("is_main_activity_running", isRunning);
        editor.apply();
    }

    public static boolean isMainActivityRunning(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("is_main_activity_running", false);
    }

    public static void setSettingActivityRunning(Context context, boolean isRunning) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putBoolean("is_setting_activity_running", isRunning);
        editor.apply();
    }

    public static boolean isSettingActivityRunning(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("is_setting_activity_running", false);
    }

    public static void setEqualizerActivityRunning(Context context, boolean isRunning) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putBoolean("is_equalizer_activity_running", isRunning);
        editor.apply();
    }

    public static boolean isEqualizerActivityRunning(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("is_equalizer_activity_running", false);
    }

    public static void setStoreActivityRunning(Context context, boolean isRunning) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putBoolean("is_store_activity_running", isRunning);
        editor.apply();
    }

    public static boolean isStoreActivityRunning(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("is_store_activity_running", false);
    }

    public static boolean isStoreActivityRunningDup(Context context) {
        // Reads the same is_store_activity_running key as isStoreActivityRunning, so the two
        // methods always return the same value.
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("is_store_activity_running", false);
    }

    public static void setSearchActivityRunning(Context context, boolean isRunning) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putBoolean("is_search_activity_running", isRunning);
        editor.apply();
    }

    public static boolean isSearchActivityRunning(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("is_search_activity_running", false);
    }

    public static void setRateAppShown(Context context, boolean isRated) {
        // Keys are case-sensitive, so RateApp and Number_Count_RateApp must be spelled exactly as
        // here in each reader and writer.
        context.getSharedPreferences("iPlayMusic", 0).edit().putBoolean("RateApp", isRated).apply();
    }

    public static boolean isRateAppShown(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("RateApp", false);
    }

    public static int getRateAppCount(Context context) {
        // Like getStartAppCount, this returns 1 before any count has been saved.
        return context.getSharedPreferences("iPlayMusic", 0).getInt("Number_Count_RateApp", 1);
    }

    public static void setRateAppCount(Context context, int count) {
        context.getSharedPreferences("iPlayMusic", 0).edit().putInt("Number_Count_RateApp", count).apply();
    }

    public static void setKillSwipeByConflictLib(Context context, boolean enable) {
        context.getSharedPreferences("iPlayMusic", 0).edit().putBoolean("kill_swipe_by_conflict_lib", enable).apply();
    }

    public static boolean isKillSwipeByConflictLib(Context context) {
        // Returns false until setKillSwipeByConflictLib stores true.
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("kill_swipe_by_conflict_lib", false);
    }

    public static void setShuffleEnabled(Context context, boolean enable) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putBoolean("shuffle", enable);
        editor.apply();
    }

    public static boolean isShuffleEnabled(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("shuffle", false);
    }

    public static void setRepeatMode(Context context, int repeatMode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putInt("repeat", repeatMode);
        editor.apply();
    }

    public static int getRepeatMode(Context context) {
        // Repeat mode is stored as a bare int, and 0 is returned before any mode is saved.
        return context.getSharedPreferences("iPlayMusic", 0).getInt("repeat", 0);
    }

    public static void setEqualizerEnabled(Context context, boolean enable) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putBoolean("enable_equalizer", enable);
        editor.apply();
    }

    public static boolean isEqualizerEnabled(Context context) {
        // The equalizer, bass boost, visualizer and sleep timer switches all read as false until a
        // setter stores true.
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("enable_equalizer", false);
    }

    public static void setEqualizerPreset(Context context, int eqPreset) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putInt("equalizer", eqPreset);
        editor.apply();
    }

    public static int getEqualizerPreset(Context context) {
        // Returns preset 0 until one is saved.
        return context.getSharedPreferences("iPlayMusic", 0).getInt("equalizer", 0);
    }

    public static void setBassBoostEnabled(Context context, boolean enable) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putBoolean("enable_bassboost", enable);
        editor.apply();
    }

    public static boolean isBassBoostEnabled(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("enable_bassboost", false);
    }

    public static void setBassBoostStrength(Context context, int bassBoostStrength) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putInt("bassboost", bassBoostStrength);
        editor.apply();
    }

    public static short getBassBoostStrength(Context context) {
        // The stored int is narrowed to short, so values outside -32768..32767 wrap. For example,
        // a stored 40000 comes back as 40000 - 65536 = -25536.
        return (short) context.getSharedPreferences("iPlayMusic", 0).getInt("bassboost", 0);
    }

    public static void setVirtualizerStrength(Context context, int virtualizerStrength) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putInt("virtualizer", virtualizerStrength);
        editor.apply();
    }

    public static short getVirtualizerStrength(Context context) {
        // Narrowed to short in the same way as getBassBoostStrength. The setter accepts any int,
        // but only its low 16 bits survive the read.
        return (short) context.getSharedPreferences("iPlayMusic", 0).getInt("virtualizer", 0);
    }

    public static void setVisualizerEnabled(Context context, boolean enable) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putBoolean("enable_visualizer", enable);
        editor.apply();
    }

    public static boolean isVisualizerEnabled(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("enable_visualizer", false);
    }

    public static void setSleepTimerEnabled(Context context, boolean enable) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        editor.putBoolean("enable_sleeptimer", enable);
        editor.apply();
    }

    public static boolean isSleepTimerEnabled(Context context) {
        return context.getSharedPreferences("iPlayMusic", 0).getBoolean("enable_sleeptimer", false);
    }

    /**
     * Points the server clients (api/*Client) at another base URL, e.g. a server on this machine.
     * They read it when they are first built.
     */
    public static void setServerUrl(Context context, String url) {
        SharedPreferences.Editor editor = context.getSharedPreferences("iPlayMusic", 0).edit();
        // Retrofit's baseUrl rejects a URL whose path does not end in a slash, so a stored value
        // without one makes the clients' create calls throw.
        editor.putString("server_url", url);
        editor.apply();
    }

    /**
     * The base URL set by setServerUrl, or the given one when none is set.
     */
    public static String getServerUrl(Context context, String defaultUrl) {
        // defaultUrl is returned only while server_url is absent. Any stored string wins, even one
        // that Retrofit later refuses.
        return context.getSharedPreferences("iPlayMusic", 0).getString("server_url", defaultUrl);
    }
}
