/*
 * Holds the due details reply: Gson fills status, message and a ResultItem list, but only status
 * and the list have getters.
 */
package fst.sareee.MVP.model.DueDetailsResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DueDetailRespn {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	@SerializedName("result")
	private List<ResultItem> result;

	public int getStatus(){
		return status;
	}

	public List<ResultItem> getResult(){
		return result;
	}
}
