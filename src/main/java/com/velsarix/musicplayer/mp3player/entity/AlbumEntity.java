/*
 * Holds one album as a mutable bean: a numeric id plus art, artist, name, song count and URI
 * strings, each with a plain getter and setter. The no-argument constructor leaves every string
 * null and the id at 0.
 */
package com.velsarix.musicplayer.mp3player.entity;

public class AlbumEntity {
	private String albArt;
	private String albArtist;
	private long idAlbum;
	private String nameAlbum;
	/**
	 * The song count is kept as a String, not a number, so callers must parse it before doing any
	 * arithmetic with it.
	 */
	private String numberSonginAlbum;
	private String uriAlbum;

	public AlbumEntity() {
	}

	public String getAlbArt() {
		return this.albArt;
	}

	public String getAlbArtist() {
		return this.albArtist;
	}

	public long getIdAlbum() {
		return this.idAlbum;
	}

	public String getNameAlbum() {
		return this.nameAlbum;
	}

	public String getNumberSonginAlbum() {
		return this.numberSonginAlbum;
	}

	public String getUriAlbum() {
		return this.uriAlbum;
	}

	public void setAlbArt(String albArt) {
		this.albArt = albArt;
	}

	public void setAlbArtist(String albArtist) {
		this.albArtist = albArtist;
	}

	public void setIdAlbum(long idAlbum) {
		this.idAlbum = idAlbum;
	}

	public void setNameAlbum(String nameAlbum) {
		this.nameAlbum = nameAlbum;
	}

	public void setNumberSonginAlbum(String numberSonginAlbum) {
		this.numberSonginAlbum = numberSonginAlbum;
	}

	public void setUriAlbum(String uriAlbum) {
		this.uriAlbum = uriAlbum;
	}
}
