/*
 * Holds the reply to deleting a notify-me entry, which carries only status and message from the
 * JSON.
 */
package fst.sareee.MVP.model.NotifyDelete;

import com.google.gson.annotations.SerializedName;

public class NotifyDelGetResponse {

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
