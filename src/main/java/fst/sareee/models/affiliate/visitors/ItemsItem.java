/*
 * Gson maps one visit's date and its two URLs onto strings, left unparsed, and Serializable allows
 * putting the object into an Intent or Bundle.
 */
package fst.sareee.models.affiliate.visitors;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemsItem implements Serializable {

	@SerializedName("added_date")
	private String addedDate;

	@SerializedName("product_url")
	private String productUrl;

	@SerializedName("referral_url")
	private String referralUrl;

	public String getAddedDate(){
		return addedDate;
	}

	public String getProductUrl(){
		return productUrl;
	}

	public String getReferralUrl(){
		return referralUrl;
	}
}
