package com.velsarix.musicplayer.mp3player.entity;

/**
 * A language the app can show: its display name and its code, e.g. ("English", "en"). Stored
 * with Gson under selected_language, so the field names are the stored keys.
 */
public class LanguageEntity {

    private String name;
    private String code;

    public LanguageEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
