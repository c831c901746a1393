package fst.sareee.MVP.model.userProfileResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Also the answer to addtocart, where only status and message are read.
 */
public class ProfileRes {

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
