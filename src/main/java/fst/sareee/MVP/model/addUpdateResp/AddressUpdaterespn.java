/*
 * Holds the address update reply: status has a getter, while message is mapped but has none.
 */
package fst.sareee.MVP.model.addUpdateResp;

import com.google.gson.annotations.SerializedName;

public class AddressUpdaterespn {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	public int getStatus(){
		return status;
	}
}
