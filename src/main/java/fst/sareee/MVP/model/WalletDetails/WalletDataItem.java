package fst.sareee.MVP.model.WalletDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletDataItem implements Serializable {

	/**
	 * "Credit" (any case) is shown as a plus, anything else as a minus.
	 */
	@SerializedName("trans_type")
	private String transType;

	@SerializedName("amount")
	private int amount;

	@SerializedName("added_date")
	private String addedDate;

	@SerializedName("remark")
	private String remark;

	public String getTransType(){
		return transType;
	}

	public int getAmount(){
		return amount;
	}

	public String getAddedDate(){
		return addedDate;
	}

	public String getRemark(){
		return remark;
	}
}
