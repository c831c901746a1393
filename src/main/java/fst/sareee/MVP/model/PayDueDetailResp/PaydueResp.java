/*
 * Maps status and message but offers no getters to read them.
 */
package fst.sareee.MVP.model.PayDueDetailResp;

import com.google.gson.annotations.SerializedName;

public class PaydueResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;
}
