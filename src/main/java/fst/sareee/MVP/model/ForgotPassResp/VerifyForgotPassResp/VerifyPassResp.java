/*
 * Holds the reply to verifying a forgot-password step; it has the same two keys as ForgotPassRep
 * but is its own type.
 */
package fst.sareee.MVP.model.ForgotPassResp.VerifyForgotPassResp;

import com.google.gson.annotations.SerializedName;

public class VerifyPassResp {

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
