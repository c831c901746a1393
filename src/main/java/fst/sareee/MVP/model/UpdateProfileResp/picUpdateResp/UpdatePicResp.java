/*
 * Holds the profile picture update reply, shaped like UpdateResponse: status is readable, message
 * is not.
 */
package fst.sareee.MVP.model.UpdateProfileResp.picUpdateResp;

import com.google.gson.annotations.SerializedName;

public class UpdatePicResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	public int getStatus(){
		return status;
	}
}
