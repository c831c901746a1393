/*
 * Maps only status and message and exposes neither through a getter.
 */
package fst.sareee.MVP.model.RecentOrderResp;

import com.google.gson.annotations.SerializedName;

public class RecentOrderResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;
}
