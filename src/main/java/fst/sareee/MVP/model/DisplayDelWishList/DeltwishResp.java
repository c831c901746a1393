/*
 * Holds the wishlist delete reply, exposing status and message; there is no result key to map.
 */
package fst.sareee.MVP.model.DisplayDelWishList;

import com.google.gson.annotations.SerializedName;

public class DeltwishResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	public int getStatus(){
		return status;
	}

	public String getMessage(){
		return message;
	}
}
