/*
 * Describes one download: its link, display name, save path, integer state and a string theme id,
 * plus numeric ids for the record and its notification. It implements Serializable, so an instance
 * can be written with Java serialization, for example as a Bundle or Intent extra.
 */
package com.velsarix.musicplayer.mp3player.entity;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    private int id;
    private int idNotify;
    private String link;
    private String name;
    private String pathSave;
    private int state;
    private String themeId;

    /**
     * The string passed first is stored as themeId, not as the int id. The numeric id and idNotify
     * stay 0 until setId and setIdNotify are called.
     */
    public DownloadInfo(String id, String link, String name, int state, String pathSave) {
        this.themeId = id;
        this.link = link;
        this.name = name;
        this.state = state;
        this.pathSave = pathSave;
    }

    public int getId() {
        return this.id;
    }

    public int getIdNotify() {
        return this.idNotify;
    }

    public String getLink() {
        return this.link;
    }

    public String getName() {
        return this.name;
    }

    public String getPathSave() {
        return this.pathSave;
    }

    public int getState() {
        return this.state;
    }

    public String getThemeId() {
        return this.themeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNotify(int idNotify) {
        this.idNotify = idNotify;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPathSave(String pathSave) {
        this.pathSave = pathSave;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
