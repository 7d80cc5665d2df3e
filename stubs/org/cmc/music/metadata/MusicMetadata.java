/*
 * Stand-in for MyID3's MusicMetadata: the tag values to write with MyID3.update. A value left
 * unset stays as the file has it. The name only labels the set of values.
 */
package org.cmc.music.metadata;

public class MusicMetadata {
    private String songTitle;
    private String artist;
    private String album;

    public MusicMetadata(String name) {
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }
}
