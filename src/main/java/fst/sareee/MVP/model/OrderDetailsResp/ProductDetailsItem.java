/*
 * Holds one ordered product as Gson reads it from the order details reply: name, design number,
 * colour, size, image and three amounts, all kept as text.
 */
package fst.sareee.MVP.model.OrderDetailsResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDetailsItem implements Serializable {

	@SerializedName("name")
	private String name;

	@SerializedName("design_no")
	private String designNo;

	/**
	 * The key is spelled "colour" here, while cart items use "color".
	 */
	@SerializedName("colour")
	private String colour;

	@SerializedName("product_size")
	private String productSize;

	@SerializedName("image")
	private String image;

	/**
	 * This and the next two are parsed with Float.parseFloat.
	 */
	@SerializedName("total_product_price")
	private String totalProductPrice;

	/**
	 * Kept as text like the price above; a non-numeric value makes Float.parseFloat throw
	 * NumberFormatException, and a null makes it throw NullPointerException.
	 */
	@SerializedName("gst")
	private String gst;

	@SerializedName("shipping")
	private String shipping;

	public String getName(){
		return name;
	}

	public String getDesignNo(){
		return designNo;
	}

	public String getColour(){
		return colour;
	}

	public String getProductSize(){
		return productSize;
	}

	public String getImage(){
		return image;
	}

	public String getTotalProductPrice(){
		return totalProductPrice;
	}

	public String getGst(){
		return gst;
	}

	public String getShipping(){
		return shipping;
	}
}
