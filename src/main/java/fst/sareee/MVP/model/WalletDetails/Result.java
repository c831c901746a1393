/*
 * Wraps a wallet response: a net total plus the list of wallet entries, both filled by Gson. It
 * has no logic beyond getters and setters.
 */
package fst.sareee.MVP.model.WalletDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable{

	/**
	 * The key starts with a capital W. Gson matches keys case-sensitively, so a lowercase key from
	 * the server would leave this at 0.
	 */
	@SerializedName("Wallet_net_sum")
	private int walletNetSum;

	/**
	 * Stays null, not empty, when "wallet_data" is absent.
	 */
	@SerializedName("wallet_data")
	private List<WalletDataItem> walletData;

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
