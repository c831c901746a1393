/*
 * Holds one category: its numeric id, display name and image text, all set by Gson from the id,
 * name and image keys.
 */
package fst.sareee.MVP.model.CategoryResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	/**
	 * Stays 0 when the key is missing, because Gson leaves an absent int at its default.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	@SerializedName("image")
	private String image;

	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getImage(){
		return image;
	}
}
