/*
 * Holds the login reply: status, message and a list of ResultItem user records, with a setter for
 * each field as well as a getter.
 */
package fst.sareee.MVP.model.LoginRes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	@SerializedName("result")
	private List<ResultItem> result;

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	/**
	 * Stores the given list reference as it is, so later changes to that list show through
	 * getResult.
	 */
	public void setResult(List<ResultItem> result){
		this.result = result;
	}

	public List<ResultItem> getResult(){
		return result;
	}
}
