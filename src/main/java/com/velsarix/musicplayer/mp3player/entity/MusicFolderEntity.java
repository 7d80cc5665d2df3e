/*
 * Holds one music folder as a name, a path and a checked flag that starts true, so a new entry
 * counts as selected until setChecked(false). Equality uses the path alone.
 */
package com.velsarix.musicplayer.mp3player.entity;

public class MusicFolderEntity {
    public static final String ROOT_FOLDER_NAME="Root";
    private String mFolderName;
    private String mFolderPath;
    private boolean isChecked = true;

    public MusicFolderEntity() {
    }

    public MusicFolderEntity(String folderPath) {
        mFolderPath = folderPath;
    }

    @Override
    public boolean equals(Object obj) {
        // The other object's path must be non-null, because equals is called on it; a null path on
        // this object just yields false.
        if (obj instanceof MusicFolderEntity) {
            return ((MusicFolderEntity) obj).getFolderPath().equals(getFolderPath());
        }
        return false;
    }

    public String getFolderName() {
        return mFolderName;
    }

    public String getFolderPath() {
        return mFolderPath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFolderName(String folderName) {
        mFolderName = folderName;
    }

    public void setFolderPath(String folderPath) {
        mFolderPath = folderPath;
    }
}
