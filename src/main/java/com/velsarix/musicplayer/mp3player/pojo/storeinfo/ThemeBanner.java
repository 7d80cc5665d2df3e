/*
 * Pairs a theme id with a URL string for one banner entry in StoreResponse; both fields stay null
 * until their setters run.
 */
package com.velsarix.musicplayer.mp3player.pojo.storeinfo;

public class ThemeBanner {

    private String theme_id;
    private String url;

    public String getTheme_id() {
        return theme_id;
    }

    public String getUrl() {
        return url;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
