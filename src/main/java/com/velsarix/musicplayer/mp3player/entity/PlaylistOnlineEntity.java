/*
 * Groups an id and a name with a list of VideoEntity items. The constructor and setVideoList keep
 * the caller's list itself, so later changes to that list, or changes made through getVideoList,
 * are seen by every holder of it.
 */
package com.velsarix.musicplayer.mp3player.entity;

import java.util.ArrayList;

public class PlaylistOnlineEntity {
    private int id;
    private String name;
    private ArrayList<VideoEntity> videoList;

    public PlaylistOnlineEntity(int id, String name, ArrayList<VideoEntity> videoList) {
        this.id = id;
        this.name = name;
        this.videoList = videoList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<VideoEntity> getVideoList() {
        return videoList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoList(ArrayList<VideoEntity> videoList) {
        this.videoList = videoList;
    }
}
