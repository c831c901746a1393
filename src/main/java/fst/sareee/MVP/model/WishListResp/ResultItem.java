/*
 * Holds one wishlist entry as Gson reads it: the row id, the product id, the product name, the
 * retailer price and the image.
 */
package fst.sareee.MVP.model.WishListResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	/**
	 * The wishlist row id (used to delete it); product_id is the product's.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("product_id")
	private int productId;

	@SerializedName("product_name")
	private String productName;

	/**
	 * An int, so a price with decimals in the JSON cannot be stored here.
	 */
	@SerializedName("price_retailer")
	private int priceRetailer;

	@SerializedName("image")
	private String image;

	public int getId(){
		return id;
	}

	public int getProductId(){
		return productId;
	}

	public String getProductName(){
		return productName;
	}

	public int getPriceRetailer(){
		return priceRetailer;
	}

	public String getImage(){
		return image;
	}
}
