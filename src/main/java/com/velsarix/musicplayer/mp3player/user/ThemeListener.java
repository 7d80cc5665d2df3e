/*
 * ThemeManager's callbacks for a theme change and a default reset.
 */
package com.velsarix.musicplayer.mp3player.user;

public interface ThemeListener {
    void onThemeChanged();
    void onThemeReset();
}
