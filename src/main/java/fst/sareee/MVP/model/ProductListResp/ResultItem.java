/*
 * Holds one product entry from a product-list response, filled by Gson from the JSON keys named in
 * each @SerializedName and read back through plain getters and setters with no logic. Implementing
 * Serializable lets the whole entry travel through Java serialization.
 */
package fst.sareee.MVP.model.ProductListResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	/**
	 * Cart and wishlist state stay as raw Strings, exactly as the server sends them; no parsing or
	 * checking happens here.
	 */
	@SerializedName("cart_status")
	private String cart_status;
	@SerializedName("wishlist_id")
	private String wishlist_id;

	public String getWishlist_status() {
		return wishlist_status;
	}

	public void setWishlist_status(String wishlist_status) {
		this.wishlist_status = wishlist_status;
	}

	public String getCart_status() {
		return cart_status;
	}

	public void setCart_status(String cart_status) {
		this.cart_status = cart_status;
	}

	/**
	 * Gson matches fields by annotation, not by position, so declaring this field below its
	 * accessors changes nothing.
	 */
	@SerializedName("wishlist_status")
	private String wishlist_status;


	public String getWishlist_id() {
		return wishlist_id;
	}

	public void setWishlist_id (String wishlist_id ) {
		this.wishlist_id =wishlist_id ;
	}

	@SerializedName("image")
	private String image;

	/**
	 * Both price bounds are Strings, but price below is an int, so callers must convert before
	 * comparing them.
	 */
	@SerializedName("maximum_price")
	private String maximumPrice;

	@SerializedName("minimum_price")
	private String minimumPrice;

	/**
	 * Gson reads this key as an int, so a fractional or non-numeric value makes parsing fail, and
	 * a missing key leaves 0.
	 */
	@SerializedName("price")
	private int price;

	@SerializedName("design_no")
	private String designNo;

	@SerializedName("id")
	private int id;

	@SerializedName("product_title")
	private String productTitle;

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setMinimumPrice(String minimumPrice){
		this.minimumPrice = minimumPrice;
	}

	public String getMinimumPrice(){
		return minimumPrice;
	}

	public void setMaximumPrice(String maximumPrice){
		this.maximumPrice = maximumPrice;
	}

	public String getMaximumPrice(){
		return maximumPrice;
	}



	public void setPrice(int price){
		this.price = price;
	}

	public int getPrice(){
		return price;
	}

	public void setDesignNo(String designNo){
		this.designNo = designNo;
	}

	public String getDesignNo(){
		return designNo;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setProductTitle(String productTitle){
		this.productTitle = productTitle;
	}

	public String getProductTitle(){
		return productTitle;
	}
}
