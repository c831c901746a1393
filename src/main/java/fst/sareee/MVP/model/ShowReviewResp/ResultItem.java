/*
 * Holds one review: the author's name, the comment text and a whole-number rating.
 */
package fst.sareee.MVP.model.ShowReviewResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("username")
	private String username;

	@SerializedName("comment")
	private String comment;

	/**
	 * An int, so Gson cannot store a fractional rating here.
	 */
	@SerializedName("rating")
	private int rating;

	public String getUsername(){
		return username;
	}

	public String getComment(){
		return comment;
	}

	public int getRating(){
		return rating;
	}
}
