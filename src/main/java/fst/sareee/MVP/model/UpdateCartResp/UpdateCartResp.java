/*
 * Holds the cart update reply: only status has a getter, and message is mapped but never read.
 */
package fst.sareee.MVP.model.UpdateCartResp;

import com.google.gson.annotations.SerializedName;

public class UpdateCartResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	public int getStatus(){
		return status;
	}
}
