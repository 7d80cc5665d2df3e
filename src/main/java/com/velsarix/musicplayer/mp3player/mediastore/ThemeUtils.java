/*
 * Manages themes stored as subfolders of MediaStorage.themeDir, each expected to hold a
 * detail_theme.json. It lists, parses, checks and deletes them, starts downloads through
 * DownloadService, and looks up store entries in StoreHolder.storeResponse. applyTheme and
 * switchTheme hand the actual change to a background task, then update SwipePrefs counters and log
 * analytics events on the calling thread. All parsing goes through readThemeProperty, which picks
 * a Gson type from the numeric prefix of the theme id.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.common.StoreHolder;
import com.velsarix.musicplayer.mp3player.entity.DownloadInfo;
import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;
import com.velsarix.musicplayer.mp3player.service.DownloadService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThemeUtils {
    /**
     * Returns null when the theme folder or its JSON cannot be read or parsed.
     */
    public static BaseThemePropertyEntity loadThemeEntity(String theme) {
        return readThemeProperty(theme);
    }

    /**
     * Describes the built-in theme. Its id "00_0001" is the one the theme tasks treat as a reset
     * to defaults rather than a folder to read.
     */
    public static Themes createDefaultTheme(Context context) {
        Themes themes = new Themes();
        themes.setTheme_id("00_0001");
        themes.setTitle(context.getString(R.string.by));
        themes.setBanner("banner_default");
        themes.setDes(context.getString(R.string.bx));
        return themes;
    }

    public static String getThemePath(String file, String path) {
        return MediaStorage.appDir + "Theme/" + file + "/" + path;
    }

    public static ArrayList<Themes> listThemes() {
        ArrayList<Themes> themesList = new ArrayList<>();
        // listFiles returns null when the directory is missing or unreadable, which yields an
        // empty list. Folders whose JSON fails to parse are skipped.
        File[] entries = new File(MediaStorage.themeDir + "/").listFiles(new DirectoryFilter());
        if (entries != null) {
            for (File entry : entries) {
                BaseThemePropertyEntity themeEntity = readThemeProperty(entry.getName());
                if (themeEntity != null) {
                    Themes theme = new Themes();
                    theme.setTheme_id(themeEntity.getIdTheme());
                    theme.setTitle(themeEntity.getTitle());
                    theme.setDes(themeEntity.getDes());
                    theme.setBanner(themeEntity.getBanner());
                    themesList.add(theme);
                }
            }
        }
        return themesList;
    }

    /**
     * Keeps input order and selects only entries whose featured flag equals 1.
     */
    public static ArrayList<Themes> filterFeatured(List<Themes> themes) {
        ArrayList<Themes> filtered = new ArrayList<>();
        for (Themes theme : themes) {
            if (theme.getFeatured() == 1) {
                filtered.add(theme);
            }
        }
        return filtered;
    }

    public static void downloadTheme(Context context, Themes theme) {
        // DownloadService receives this object through the "theme_download" extra, carrying the
        // theme's id, URL and title along with themeDir.
        DownloadInfo downloadInfo = new DownloadInfo(theme.getTheme_id(), theme.getUrl_download(), theme.getTitle(), 100, MediaStorage.themeDir);
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("theme_download", downloadInfo);
        context.startService(intent);
    }

    public static void applyTheme(Context context, String themeId) {
        // The task runs on the shared thread pool, so the bookkeeping below proceeds without
        // waiting for the theme to load.
        new ThemeApplyTask(context, themeId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        Analytics.getInstance(context).logEvent("curr_theme", themeId);
        String changeCount = SwipePrefs.getString(context, "change_theme_count");
        // An empty stored counter starts at 1; otherwise the text is parsed and incremented, so
        // "4" becomes "5". A non-numeric stored value throws NumberFormatException.
        if (changeCount.equals("")) {
            SwipePrefs.setString(context, "change_theme_count", "1");
        } else {
            SwipePrefs.setString(context, "change_theme_count", "" + (Integer.parseInt(changeCount) + 1));
        }
        Analytics.getInstance(context).logEvent("change_theme_count", SwipePrefs.getString(context, "change_theme_count"));
        ArrayList<String> themesSetted = new ArrayList();
        // Set ids are kept as one comma-separated string. The id counts as new only if no split
        // element matches it exactly, and only then is it appended and the count event logged.
        Collections.addAll(themesSetted, SwipePrefs.getThemeIsSetted(context).split(","));
        boolean isNew = !themesSetted.contains(themeId);
        if (isNew) {
            SwipePrefs.addThemeSetted(context, themeId);
            Analytics.getInstance(context).logEvent("num_of_theme_changed", "" + (themesSetted.size() + 1));
        }
    }

    public static boolean isThemeDownloaded(Themes theme) {
        // Checks only that a path named after the theme id exists under themeDir, not that
        // detail_theme.json is inside it.
        return MediaStorage.fileExists(MediaStorage.themeDir + "/" + theme.getTheme_id());
    }

    public static void switchTheme(Context context, String themeId) {
        // Same counters and events as applyTheme, but the change itself runs in ThemeSwitchTask.
        new ThemeSwitchTask(context, themeId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        Analytics.getInstance(context).logEvent("curr_theme", themeId);
        String changeCount = SwipePrefs.getString(context, "change_theme_count");
        if (changeCount.equals("")) {
            SwipePrefs.setString(context, "change_theme_count", "1");
        } else {
            SwipePrefs.setString(context, "change_theme_count", "" + (Integer.parseInt(changeCount) + 1));
        }
        Analytics.getInstance(context).logEvent("change_theme_count", SwipePrefs.getString(context, "change_theme_count"));
        ArrayList<String> themesSetted = new ArrayList();
        Collections.addAll(themesSetted, SwipePrefs.getThemeIsSetted(context).split(","));
        boolean isNew = !themesSetted.contains(themeId);
        if (isNew) {
            SwipePrefs.addThemeSetted(context, themeId);
            Analytics.getInstance(context).logEvent("num_of_theme_changed", "" + (themesSetted.size() + 1));
        }
    }

    public static void deleteTheme(String themeId) {
        // Removes the theme's whole folder, including its detail_theme.json, so listThemes no
        // longer returns it.
        MediaStorage.deleteRecursive(new File(MediaStorage.themeDir + "/" + themeId));
    }

    public static Themes findThemeById(String themeId) {
        // Returns null when the store response or its theme list is not loaded, or when no entry
        // has exactly this id.
        if (!(StoreHolder.storeResponse == null || StoreHolder.storeResponse.getThemes() == null)) {
            for (Themes theme : StoreHolder.storeResponse.getThemes()) {
                if (theme.getTheme_id().equals(themeId)) {
                    return theme;
                }
            }
        }
        return null;
    }

    private static BaseThemePropertyEntity readThemeProperty(String theme) {
        BaseThemePropertyEntity baseThemePropertyEntity = null;
        Gson gson = new Gson();
        try {
            // For "01_abc" the prefix "01" parses to 1 and selects EffectTheme1TypeToken, and
            // "02_..." selects EffectTheme2TypeToken. "00_0001" or any other number uses the base
            // type. A non-numeric prefix throws, and the method returns null.
            String[] lstName = theme.split("_");
            String str = MediaStorage.themeDir + "/" + theme + "/detail_theme.json";
            // try-with-resources closes both readers whether parsing succeeds or throws; a missing
            // file throws FileNotFoundException, which the outer catch turns into null.
            try (FileReader fileReader = new FileReader(str);
                 BufferedReader bufferedReader = new BufferedReader(fileReader)) {
                Type token;
                // The numeric prefix of the theme id selects the property class
                switch (Integer.parseInt(lstName[0])) {
                    case 1:
                        token = new EffectTheme1TypeToken().getType();
                        break;
                    case 2:
                        token = new EffectTheme2TypeToken().getType();
                        break;
                    default:
                        token = new BaseThemeTypeToken().getType();
                        break;
                }
                baseThemePropertyEntity = (BaseThemePropertyEntity) gson.fromJson(bufferedReader, token);
                return baseThemePropertyEntity;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
