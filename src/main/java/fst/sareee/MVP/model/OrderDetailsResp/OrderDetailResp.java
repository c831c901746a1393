package fst.sareee.MVP.model.OrderDetailsResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * "result" holds the order and its address; "product_details", beside it, holds the order's products.
 */
public class OrderDetailResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	@SerializedName("result")
	private List<ResultItem> result;

	@SerializedName("product_details")
	private List<ProductDetailsItem> productDetails;

	public int getStatus(){
		return status;
	}

	public List<ResultItem> getResult(){
		return result;
	}

	public List<ProductDetailsItem> getProductDetails(){
		return productDetails;
	}
}
