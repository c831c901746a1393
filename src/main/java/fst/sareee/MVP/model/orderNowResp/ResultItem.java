/*
 * Holds the order_id of a placed order, which stays 0 if the key is missing.
 */
package fst.sareee.MVP.model.orderNowResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("order_id")
	private int orderId;

	public int getOrderId(){
		return orderId;
	}
}
