/*
 * The three steps ThemeLoadTask runs in order: clear, load, then refresh the list.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

public interface ThemeLoadCallback {
    void clearThemes();

    void loadThemes();

    void refreshThemeList();
}
