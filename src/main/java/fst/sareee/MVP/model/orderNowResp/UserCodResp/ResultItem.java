/*
 * Carries the codblock flag and user id from the user COD response, both ints filled by Gson and
 * left at 0 when their keys are missing.
 */
package fst.sareee.MVP.model.orderNowResp.UserCodResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("codblock")
	private int codblock;

	@SerializedName("user_id")
	private int userId;

	public void setCodblock(int codblock){
		this.codblock = codblock;
	}

	public int getCodblock(){
		return codblock;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}
}
