/*
 * Carries a wallet response: the list under wallet_data becomes WalletDataItem objects, and the
 * net sum is read as an int.
 */
package fst.sareee.MVP.model.AffiliateWallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

	@SerializedName("wallet_data")
	private List<WalletDataItem> walletData;

	/**
	 * The key is matched case-sensitively, so the JSON must spell it with the capital W; if the
	 * key is missing, the sum stays 0.
	 */
	@SerializedName("Wallet_net_sum")
	private int walletNetSum;

	public void setWalletData(List<WalletDataItem> walletData){
		this.walletData = walletData;
	}

	public List<WalletDataItem> getWalletData(){
		return walletData;
	}

	public void setWalletNetSum(int walletNetSum){
		this.walletNetSum = walletNetSum;
	}

	public int getWalletNetSum(){
		return walletNetSum;
	}
}
