/*
 * Gson fills this class from one record of a JSON result list, setting each field from the key
 * named in its annotation. Being Serializable, a whole record can be written and read back with
 * Java serialization. The amounts and the date stay as raw strings, so callers parse them
 * themselves.
 */
package fst.sareee.MVP.model.MyConversion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable{

	@SerializedName("amount")
	private String amount;

	@SerializedName("added_date")
	private String addedDate;

	@SerializedName("total_amount")
	private String totalAmount;

	@SerializedName("referral_url")
	private String referralUrl;

	/**
	 * A JSON number or numeric string fills this int, and a missing or null key leaves it at 0.
	 */
	@SerializedName("order_id")
	private int orderId;

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setAddedDate(String addedDate){
		this.addedDate = addedDate;
	}

	public String getAddedDate(){
		return addedDate;
	}

	public void setTotalAmount(String totalAmount){
		this.totalAmount = totalAmount;
	}

	public String getTotalAmount(){
		return totalAmount;
	}

	public void setReferralUrl(String referralUrl){
		this.referralUrl = referralUrl;
	}

	public String getReferralUrl(){
		return referralUrl;
	}

	public void setOrderId(int orderId){
		this.orderId = orderId;
	}

	public int getOrderId(){
		return orderId;
	}
}
