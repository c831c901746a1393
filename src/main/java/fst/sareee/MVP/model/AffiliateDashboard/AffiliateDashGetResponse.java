/*
 * Gson fills status, message and a single Result from the reply's JSON keys; an absent key leaves
 * its field at the default, 0 or null.
 */
package fst.sareee.MVP.model.AffiliateDashboard;

import com.google.gson.annotations.SerializedName;

/**
 * "result" is a single object here, not a list.
 */
public class AffiliateDashGetResponse {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	@SerializedName("result")
	private Result result;

	public int getStatus(){
		return status;
	}

	public String getMessage(){
		return message;
	}

	public Result getResult(){
		return result;
	}
}
