package fst.sareee.models.affiliate.visitors;

import com.google.gson.annotations.SerializedName;

/**
 * "result" is a single object whose "items" hold the visits.
 */
public class VisitorsResponse {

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
