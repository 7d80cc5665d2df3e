/*
 * Holds an artist's numeric id and name as a mutable bean.
 */
package com.velsarix.musicplayer.mp3player.entity;

public class ArtistEntity {

	private long idArtists;
	private String strArtist;

	public ArtistEntity() {
	}

	public long getIdArtists() {
		return this.idArtists;
	}

	/**
	 * Pairs with setStrArtist, not a setNameArtist method.
	 */
	public String getNameArtist() {
		return this.strArtist;
	}

	public void setIdArtists(long idArtists) {
		this.idArtists = idArtists;
	}

	public void setStrArtist(String strArtist) {
		this.strArtist = strArtist;
	}

}
