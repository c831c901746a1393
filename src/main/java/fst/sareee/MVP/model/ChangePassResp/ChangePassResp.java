package fst.sareee.MVP.model.ChangePassResp;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the reply to a password change, which carries only status and message and no result
 * payload.
 */
public class ChangePassResp {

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
