package fst.sareee.MVP.model.AddWishlistResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	/**
	 * Id of the new wishlist row, used later to delete it.
	 */
	@SerializedName("id")
	private int id;

	public int getId(){
		return id;
	}
}
