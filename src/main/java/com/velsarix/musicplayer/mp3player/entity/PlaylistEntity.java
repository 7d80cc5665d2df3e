/*
 * Mutable record of a playlist: an int id, a name, a play count and a last-play value kept as a
 * long. Everything is written through setters and starts at 0 or null.
 */
package com.velsarix.musicplayer.mp3player.entity;

public class PlaylistEntity {
    private int id;
    private long lastPlay;
    private String name;
    private int playCount;

    public int getId() {
        return id;
    }

    public long getLastPlay() {
        return lastPlay;
    }

    public String getName() {
        return name;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastPlay(long lastPlay) {
        this.lastPlay = lastPlay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
