/*
 * Only account_name is read from each result item; Gson ignores any other key in the JSON.
 */
package fst.sareee.MVP.model.BankUpdate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("account_name")
	private String accountName;

	public String getAccountName(){
		return accountName;
	}
}
