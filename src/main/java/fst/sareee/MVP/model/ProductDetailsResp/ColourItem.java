/*
 * Holds one colour choice of a product: its name, an image URL and a quantity, read by Gson from
 * the product details reply.
 */
package fst.sareee.MVP.model.ProductDetailsResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ColourItem implements Serializable {

	@SerializedName("name")
	private String name;

	@SerializedName("url")
	private String url;

	/**
	 * Stock of this colour.
	 */
	@SerializedName("quantity")
	private int quantity;

	public String getName(){
		return name;
	}

	public String getUrl(){
		return url;
	}

	public int getQuantity(){
		return quantity;
	}
}
