/*
 * Keeps the app's current theme entity in a static singleton and tells registered ThemeListener
 * objects about changes. The first getInstance call loads the theme named by the stored
 * preference. It uses a built-in default for the default id or any four-character value, and
 * ThemeUtils for any other id. Setting or resetting the theme notifies no one, so
 * notifyThemeChanged or notifyThemeReset must be called afterwards for listeners to hear of it.
 */
package com.velsarix.musicplayer.mp3player.user;

import android.content.Context;

import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.entity.theme.DefaultThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStorage;

import java.io.File;
import java.util.ArrayList;

public class ThemeManager {

    private static ThemeManager instance;
    private ArrayList<ThemeListener> listeners = new ArrayList<>();
    private BaseThemePropertyEntity currentTheme;

    private ThemeManager(Context context) {
        loadTheme(context);
    }

    /**
     * Only the first call's context is used, to load the theme; later calls ignore their context
     * and return the same object.
     */
    public static ThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeManager(context);
        }
        return instance;
    }

    /**
     * Deletes the Theme/0002 folder under MediaStorage.appMusicDir if present, then reads the
     * theme preference, which must be non-null.
     */
    private void loadTheme(Context context) {
        File fileCheck = new File(MediaStorage.appMusicDir + "Theme" + "/" + "0002");
        if (fileCheck.exists()) {
            MediaStorage.deleteRecursive(fileCheck);
        }
        if (AppPreferences.getCurrentTheme(context).equals("00_0001")) {
            setCurrentTheme(createDefaultTheme());
        } else {
            // A four-character id such as 0003 is replaced: the default theme is used and the
            // preference is rewritten to 00_0001, so the next load takes the first branch.
            if (AppPreferences.getCurrentTheme(context).length() == 4) {
                setCurrentTheme(createDefaultTheme());
                AppPreferences.setCurrentTheme(context, "00_0001");
                return;
            }
            // Any other id, such as 00_0005, is loaded by ThemeUtils, and its result is stored
            // without a check.
            BaseThemePropertyEntity themeEntity = ThemeUtils.loadThemeEntity(AppPreferences.getCurrentTheme(context));
            setCurrentTheme(themeEntity);

        }

    }

    /**
     * Builds a new entity on each call; its id 00_0001 is the value loadTheme checks for, so the
     * two must change together.
     */
    private DefaultThemePropertyEntity createDefaultTheme() {
        // return default theme
        return new DefaultThemePropertyEntity(
                "00_0001",
                0,
                "Default Theme",
                "Default Theme for Swipe Music Player",
                "banner_default",
                "bg_swipe_background_effect",   //EFFECT
                "bg_swipe_wheel_left",
                "bg_swipe_wheel_right",
                "ic_swipe_close_left",
                "ic_swipe_close_right",
                "ic_thumb",
                "ic_swipe_album",
                "ic_swipe_album_selected",
                "ic_swipe_allsong",
                "ic_swipe_allsong_selected",
                "ic_swipe_artist",
                "ic_swipe_artist_selected",
                "ic_swipe_playlist",
                "ic_swipe_playlist_selected",
                "ic_swipe_next",
                "ic_swipe_next_pressed",
                "ic_swipe_prev",
                "ic_swipe_prev_pressed",
                "ic_swipe_play",
                "ic_swipe_pause",
                "ic_swipe_repeat_off",
                "ic_swipe_repeat_one",
                "ic_swipe_repeat_all",
                "ic_swipe_shuffle",
                "ic_swipe_shuffle_selected",
                "ic_swipe_share",
                "ic_swipe_share_pressed",
                "ic_swipe_volume",
                "ic_swipe_volume_pressed",
                "ic_swipe_openapp",
                "ic_swipe_openapp_pressed",
                "ic_swipe_store",
                "ic_swipe_store_pressed",
                "ic_swipe_wifi",
                "ic_swipe_wifi_selected",
                "ic_swipe_bluetooth",
                "ic_swipe_bluetooth_selected",
                "ic_swipe_mobile_data",
                "ic_swipe_mobile_data_pressed",
                "ic_swipe_plane",
                "ic_swipe_plane_pressed",
                "ic_swipe_opensetting",
                "ic_swipe_opensetting_pressed",
                "ic_swipe_newsong",
                "ic_swipe_newsong_pressed",
                "ic_swipe_trackhot",
                "ic_swipe_trackhot_pressed",
                "ic_swipe_hotplaylist",
                "ic_swipe_hotplaylist_pressed",
                "ic_swipe_myplaylist",
                "ic_swipe_myplaylist_pressed",
                "img_default_effect",  //bg image effect
                "#343D3E",
                "#00F9FF",
                "#57B7FF",
                "#FFFFFF",
                "#FFFFFF",
                "#FFFFFF",
                "#76CEFF",
                "#77D8FD",
                "#76CEFF"
                );
    }

    public BaseThemePropertyEntity getCurrentTheme() {
        return currentTheme;
    }

    public void setCurrentTheme(BaseThemePropertyEntity currentTheme) {
        this.currentTheme = currentTheme;
    }

    /**
     * Registers each listener once; duplicates by equals are ignored.
     */
    public void addListener(ThemeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ThemeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Iterates the live list, so a listener must not register or unregister itself during
     * onThemeChanged.
     */
    public void notifyThemeChanged() {
        for (ThemeListener listener : listeners) {
            listener.onThemeChanged();
        }
    }

    /**
     * Changes only the in-memory theme; the stored preference is left as it is, so a new process
     * loads the saved theme again.
     */
    public void resetToDefault() {
        setCurrentTheme(createDefaultTheme());
    }

    /**
     * Iterates a copy, so listeners may remove themselves inside onThemeReset without breaking the
     * loop.
     */
    public void notifyThemeReset() {
        for (ThemeListener listener : new ArrayList<>(listeners)) {
            listener.onThemeReset();
        }
    }
}
