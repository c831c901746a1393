/*
 * Holds the profile update reply and exposes only status; the message key is mapped but cannot be
 * read.
 */
package fst.sareee.MVP.model.UpdateProfileResp;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	public int getStatus(){
		return status;
	}
}
