package fst.sareee.MVP.model.AffiliateWallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Element of AffiliateWallet.Result's "wallet_data", with the keys of WalletDetails.WalletDataItem.
 * No screen reads this package, so it has no accessors.
 */
public class WalletDataItem implements Serializable {

	@SerializedName("trans_type")
	private String transType;

	@SerializedName("amount")
	private int amount;

	@SerializedName("added_date")
	private String addedDate;

	@SerializedName("remark")
	private String remark;
}
