/*
 * Holds one row of DbHandler's dictionary table. Only the favourite flag can change, so callers
 * flip it and pass the object to AddtoFav to store it.
 */
package com.zenrevio.model;

/**
 * One dictionary entry. The favourite flag is a String, "1" for a favourite and "0" otherwise.
 */
public class Dictionary implements java.io.Serializable {
	/**
	 * The table's primary key, which AddtoFav uses to find the row.
	 */
	private final int id;
	private final String abbrivation;
	private final String detal;
	private String favorite;

	public Dictionary(int id, String abbrivation, String detal, String favorite) {
		this.id = id;
		this.abbrivation = abbrivation;
		this.detal = detal;
		this.favorite = favorite;
	}

	public int getId() {
		return id;
	}

	public String getAbbrivation() {
		return abbrivation;
	}

	public String getDetal() {
		return detal;
	}

	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}
}
