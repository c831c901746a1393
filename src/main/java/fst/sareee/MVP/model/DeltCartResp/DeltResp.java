/*
 * Holds the cart row delete reply: only status is exposed, while message is parsed but never read
 * here.
 */
package fst.sareee.MVP.model.DeltCartResp;

import com.google.gson.annotations.SerializedName;

public class DeltResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	public int getStatus(){
		return status;
	}
}
