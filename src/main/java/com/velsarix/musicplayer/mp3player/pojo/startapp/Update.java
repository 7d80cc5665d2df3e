package com.velsarix.musicplayer.mp3player.pojo.startapp;

/**
 * A newer version offered by the start-app response. The update dialog shows only when status is
 * 1 and versionCode is above the app's own; force makes it impossible to dismiss.
 */
public class Update {

    private int status;
    private int versionCode;
    private boolean force;
    private String title;
    private String des;
    private String url;

    public int getStatus() {
        return status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean getForce() {
        return force;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getUrl() {
        return url;
    }
}
