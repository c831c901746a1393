/*
 * Holds a status-and-message reply with no result list; Gson leaves status at 0 if the key is
 * missing.
 */
package fst.sareee.MVP.model.DeltCartAfterOrder;

import com.google.gson.annotations.SerializedName;

public class DeltCartAfterOrder {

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
