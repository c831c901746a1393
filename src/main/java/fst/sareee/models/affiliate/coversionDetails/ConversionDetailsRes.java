/*
 * Gson fills the private fields from the JSON keys named in @SerializedName; with no setters, a
 * missing key leaves status at 0 and message or productDetails null.
 */
package fst.sareee.models.affiliate.coversionDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The products sit under "product_details"; there is no "result" key.
 */
public class ConversionDetailsRes {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	@SerializedName("product_details")
	private List<ProductDetailsItem> productDetails;

	public int getStatus(){
		return status;
	}

	public String getMessage(){
		return message;
	}

	public List<ProductDetailsItem> getProductDetails(){
		return productDetails;
	}
}
