/*
 * Holds the add-review reply: only status is readable, and message is mapped but has no getter.
 */
package fst.sareee.MVP.model.ShowReviewResp.AddReviewResp;

import com.google.gson.annotations.SerializedName;

public class AddReviewResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	public int getStatus(){
		return status;
	}
}
