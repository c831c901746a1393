/*
 * Gson fills one product of a conversion from the keys in each @SerializedName. Price, tax rate
 * and commission arrive as strings and quantity as an int, and Serializable lets the object ride
 * in an Intent or Bundle.
 */
package fst.sareee.models.affiliate.coversionDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDetailsItem implements Serializable {

	@SerializedName("name")
	private String name;

	@SerializedName("price")
	private String price;

	@SerializedName("quantity")
	private int quantity;

	@SerializedName("tax_rate")
	private String taxRate;

	@SerializedName("commission")
	private String commission;

	public String getName(){
		return name;
	}

	public String getPrice(){
		return price;
	}

	public int getQuantity(){
		return quantity;
	}

	public String getTaxRate(){
		return taxRate;
	}

	public String getCommission(){
		return commission;
	}
}
