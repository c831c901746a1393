/*
 * Groups a due-details response into the list of unpaid orders and the cart contents, each with
 * its total as sent by the server rather than computed from the list.
 */
package fst.sareee.MVP.model.DueDetailsResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResultItem implements Serializable {

	@SerializedName("pay_due")
	private List<PayDueItem> payDue;

	/**
	 * The list is declared as List<Object>, so Gson builds cart elements from their JSON shape: by
	 * default, objects become Maps and numbers become Doubles, and callers must cast them.
	 */
	@SerializedName("cart_data")
	private List<Object> cartData;

	@SerializedName("cart_total")
	private int cartTotal;

	@SerializedName("pay_due_total")
	private int payDueTotal;

	public void setCartData(List<Object> cartData){
		this.cartData = cartData;
	}

	public List<Object> getCartData(){
		return cartData;
	}

	public void setCartTotal(int cartTotal){
		this.cartTotal = cartTotal;
	}

	public int getCartTotal(){
		return cartTotal;
	}

	public void setPayDue(List<PayDueItem> payDue){
		this.payDue = payDue;
	}

	public List<PayDueItem> getPayDue(){
		return payDue;
	}

	public void setPayDueTotal(int payDueTotal){
		this.payDueTotal = payDueTotal;
	}

	public int getPayDueTotal(){
		return payDueTotal;
	}
}
