/*
 * Holds the order header and delivery address from an order details reply: order id, order date,
 * recipient name, phone, address, city, state, pin code and total.
 */
package fst.sareee.MVP.model.OrderDetailsResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("id")
	private int id;

	/**
	 * Kept as the server's text, since this class does no date parsing.
	 */
	@SerializedName("order_date")
	private String orderDate;

	@SerializedName("name")
	private String name;

	@SerializedName("phone")
	private String phone;

	@SerializedName("address")
	private String address;

	@SerializedName("city")
	private String city;

	@SerializedName("state")
	private String state;

	/**
	 * An int, unlike the other address fields, so a missing key leaves it at 0.
	 */
	@SerializedName("pin_code")
	private int pinCode;

	/**
	 * Shown as is and compared with "0".
	 */
	@SerializedName("total_amount")
	private String totalAmount;

	public int getId(){
		return id;
	}

	public String getOrderDate(){
		return orderDate;
	}

	public String getName(){
		return name;
	}

	public String getPhone(){
		return phone;
	}

	public String getAddress(){
		return address;
	}

	public String getCity(){
		return city;
	}

	public String getState(){
		return state;
	}

	public int getPinCode(){
		return pinCode;
	}

	public String getTotalAmount(){
		return totalAmount;
	}
}
