/*
 * Holds the payment confirmation reply: status, message and a ResultItem list, with each getter
 * returning what Gson stored or the default.
 */
package fst.sareee.MVP.model.PayConfirmResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayConfirmResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	@SerializedName("result")
	private List<ResultItem> result;

	public int getStatus(){
		return status;
	}

	public String getMessage(){
		return message;
	}

	public List<ResultItem> getResult(){
		return result;
	}
}
