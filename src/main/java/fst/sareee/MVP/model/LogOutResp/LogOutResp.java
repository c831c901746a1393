/*
 * Holds the logout reply's status and message; unlike most replies here it also has setters, so
 * code can build or change one without Gson.
 */
package fst.sareee.MVP.model.LogOutResp;

import com.google.gson.annotations.SerializedName;

public class LogOutResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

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
}
