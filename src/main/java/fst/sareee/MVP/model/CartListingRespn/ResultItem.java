package fst.sareee.MVP.model.CartListingRespn;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	/**
	 * The cart row id, sent back as "id" or "cartid" to update or delete the row.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("product_name")
	private String productName;

	@SerializedName("product_size")
	private String productSize;

	@SerializedName("color")
	private String color;

	@SerializedName("image")
	private String image;

	/**
	 * "1" when the product ships with a box.
	 */
	@SerializedName("order_with_box")
	private String order_with_box;

	/**
	 * 1 blocks cash on delivery for the whole cart.
	 */
	@SerializedName("codblock")
	private int codblock;

	@SerializedName("quantity")
	private int quantity;

	/**
	 * Parsed with Float.parseFloat, so it must be numeric text.
	 */
	@SerializedName("available_quantity")
	private String availableQuantity;

	/**
	 * Unit price; the screens multiply it by the quantity.
	 */
	@SerializedName("price")
	private float price;

	/**
	 * Per-unit shipping as numeric text.
	 */
	@SerializedName("shipping")
	private String shipping;

	/**
	 * Numeric text; a value that is not all digits makes the screens use 5.
	 */
	@SerializedName("gst_percentage")
	private String gstPercentage;

	public int getId(){
		return id;
	}

	public String getProductName(){
		return productName;
	}

	public String getProductSize(){
		return productSize;
	}

	public String getColor(){
		return color;
	}

	public String getImage(){
		return image;
	}

	public String getOrder_with_box(){
		return order_with_box;
	}

	public int getCodblock(){
		return codblock;
	}

	public int getQuantity(){
		return quantity;
	}

	public String getAvailableQuantity(){
		return availableQuantity;
	}

	public float getPrice(){
		return price;
	}

	public String getShipping(){
		return shipping;
	}

	public String getGstPercentage(){
		return gstPercentage;
	}
}
