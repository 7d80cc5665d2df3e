/*
 * Mutable holder for one genre record: a numeric id, a name, a song count and a URI string, each
 * written and read through plain setters and getters. Fields start at null or 0 until set, and
 * nothing checks the count against real songs.
 */
package com.velsarix.musicplayer.mp3player.entity;

public class GenresEntity {
    private long idGrenres;
    private String nameGenres;
    private int numberSongInGenres;
    private String uriRenres;

    public long getIdGrenres() {
        return idGrenres;
    }

    public String getNameGenres() {
        return nameGenres;
    }

    public int getNumberSongInGenres() {
        return numberSongInGenres;
    }

    public String getUriRenres() {
        return uriRenres;
    }

    public void setIdGrenres(long idGrenres) {
        this.idGrenres = idGrenres;
    }

    public void setNameGenres(String nameGenres) {
        this.nameGenres = nameGenres;
    }

    public void setNumberSongInGenres(int numberSongInGenres) {
        this.numberSongInGenres = numberSongInGenres;
    }

    public void setUriRenres(String uriRenres) {
        this.uriRenres = uriRenres;
    }
}
