/*
 * Holds one entry of the share history: which product was shared, its name, design number, price,
 * image and the share date.
 */
package fst.sareee.MVP.model.ShareHistoryResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("product_id")
	private int productId;

	@SerializedName("product_name")
	private String productName;

	@SerializedName("design_no")
	private String designNo;

	/**
	 * Held as text here, while wishlist items read price_retailer as an int.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("image")
	private String image;

	@SerializedName("share_date")
	private String shareDate;

	public int getProductId(){
		return productId;
	}

	public String getProductName(){
		return productName;
	}

	public String getDesignNo(){
		return designNo;
	}

	public String getPrice(){
		return price;
	}

	public String getImage(){
		return image;
	}

	public String getShareDate(){
		return shareDate;
	}
}
