/*
 * Holds the order cancel reply's status and message; nothing else in the JSON is mapped.
 */
package fst.sareee.MVP.model.OrderDetailsResp.orderCancelRespn;

import com.google.gson.annotations.SerializedName;

public class OrderCancelResp {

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
