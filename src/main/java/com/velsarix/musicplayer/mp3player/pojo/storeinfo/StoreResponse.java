/*
 * Holds a store payload: a key string, a list of banners and a list of themes. Each is exposed
 * through plain getters and setters with no checks. Lists are stored and returned as given, so a
 * null list stays null.
 */
package com.velsarix.musicplayer.mp3player.pojo.storeinfo;

import java.util.List;

public class StoreResponse {

    private String public_key;
    private List<ThemeBanner> banner;
    private List<Themes> themes;

    public List<ThemeBanner> getBanner() {
        return banner;
    }

    public String getPublic_key() {
        return public_key;
    }

    public List<Themes> getThemes() {
        return themes;
    }

    public void setBanner(List<ThemeBanner> banner) {
        this.banner = banner;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public void setThemes(List<Themes> themes) {
        this.themes = themes;
    }
}
