/*
 * Holds the reply to a share action, whose status and message have no getters.
 */
package fst.sareee.MVP.model.ShareNowRespn;

import com.google.gson.annotations.SerializedName;

public class Sharenow {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;
}
