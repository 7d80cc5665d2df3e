/*
 * Holds one song's metadata (album-art string, file path, ids, duration, checked flag, last-play
 * value and play count) as plain mutable fields with getters and setters. Equality and hashing use
 * only idSong, so two entities with the same id match in lists and hash collections whatever their
 * other fields hold.
 */
package com.velsarix.musicplayer.mp3player.entity;

public class SongEntity {
    private String albumArt;
    private String nameSong;
    private String nameArtist;
    private String mDisplay;
    private String mAlbum;
    private String songpath;
    private Long idSong;
    private Long idAbum;
    private Long durationSong;
    /**
     * Selection flag that has no part in equals or hashCode, so toggling it never changes which
     * song an entity is.
     */
    private boolean isChecked;
    private long mLastPlay;
    private int mPlayCount;

    public SongEntity() {
    }

    public String getAlbumArt() {
        return albumArt;
    }

    public void setAlbumArt(String albumArt) {
        this.albumArt = albumArt;
    }

    public String getNameSong() {
        return nameSong;
    }

    public void setNameSong(String nameSong) {
        this.nameSong = nameSong;
    }

    public String getNameArtist() {
        return nameArtist;
    }

    public void setNameArtist(String nameArtist) {
        this.nameArtist = nameArtist;
    }

    public Long getIdSong() {
        return idSong;
    }

    public void setIdSong(Long idSong) {
        this.idSong = idSong;
    }

    public Long getIdAbum() {
        return idAbum;
    }

    public void setIdAbum(Long idAbum) {
        this.idAbum = idAbum;
    }

    public String getSongpath() {
        return songpath;
    }

    public void setSongpath(String songpath) {
        this.songpath = songpath;
    }

    public Long getDurationSong() {
        return durationSong;
    }

    public void setDurationSong(Long durationSong) {
        this.durationSong = durationSong;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDisplay() {
        return mDisplay;
    }

    public void setDisplay(String mDisplay) {
        this.mDisplay = mDisplay;
    }

    public String getAlbum() {
        return mAlbum;
    }

    public void setAlbum(String mAlbum) {
        this.mAlbum = mAlbum;
    }

    public long getLastPlay() {
        return mLastPlay;
    }

    public void setLastPlay(long mLastPlay) {
        this.mLastPlay = mLastPlay;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public void setPlayCount(int mPlayCount) {
        this.mPlayCount = mPlayCount;
    }

    /**
     * Two songs are equal when the other object is a SongEntity with an equal idSong; getIdSong()
     * is dereferenced on this object, so idSong must be set before the entity is compared, for
     * example by List.contains or remove.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        } else {
            if(obj instanceof SongEntity){
                if(getIdSong().equals(((SongEntity) obj).getIdSong())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the id's low 32 bits via Long.intValue, which is consistent with equals because equal
     * ids give equal hashes; id 5 hashes to 5. idSong must be non-null here too.
     */
    @Override
    public int hashCode() {
        return getIdSong().intValue();
    }
}
