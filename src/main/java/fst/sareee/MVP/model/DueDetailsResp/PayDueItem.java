/*
 * Represents one order with an outstanding payment inside a due-details response, with product
 * details, courier data, an amount and status codes read by Gson from the annotated keys. The
 * codes orderStatus, paymentMethod and paymentStatus are plain ints with no meaning defined in
 * this class, so any mapping to labels lives with the caller. A missing key leaves a String field
 * null and an int field 0, and that 0 cannot be told apart from a real 0.
 */
package fst.sareee.MVP.model.DueDetailsResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayDueItem implements Serializable {

	@SerializedName("colour")
	private String colour;

	@SerializedName("courier_cmp")
	private String courierCmp;

	@SerializedName("docket_number")
	private String docketNumber;

	@SerializedName("design_no")
	private String designNo;

	@SerializedName("product_size")
	private String productSize;

	@SerializedName("order_date")
	private String orderDate;

	@SerializedName("order_status")
	private int orderStatus;

	/**
	 * totalAmount is a String while the other numeric fields are ints, so summing amounts needs a
	 * parse, and a blank or non-numeric value would fail at that parse rather than during JSON
	 * parsing.
	 */
	@SerializedName("total_amount")
	private String totalAmount;

	@SerializedName("id")
	private int id;

	@SerializedName("payment_method")
	private int paymentMethod;

	@SerializedName("payment_status")
	private int paymentStatus;



	public void setOrderStatus(int orderStatus){
		this.orderStatus = orderStatus;
	}

	public int getOrderStatus(){
		return orderStatus;
	}

	public void setOrderDate(String orderDate){
		this.orderDate = orderDate;
	}

	public String getOrderDate(){
		return orderDate;
	}

	public void setColour(String colour){
		this.colour = colour;
	}

	public String getColour(){
		return colour;
	}

	public void setCourierCmp(String courierCmp){
		this.courierCmp = courierCmp;
	}

	public String getCourierCmp(){
		return courierCmp;
	}

	public void setTotalAmount(String totalAmount){
		this.totalAmount = totalAmount;
	}

	public String getTotalAmount(){
		return totalAmount;
	}

	public void setPaymentStatus(int paymentStatus){
		this.paymentStatus = paymentStatus;
	}

	public int getPaymentStatus(){
		return paymentStatus;
	}

	public void setDesignNo(String designNo){
		this.designNo = designNo;
	}

	public String getDesignNo(){
		return designNo;
	}

	public void setProductSize(String productSize){
		this.productSize = productSize;
	}

	public String getProductSize(){
		return productSize;
	}



	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setPaymentMethod(int paymentMethod){
		this.paymentMethod = paymentMethod;
	}

	public int getPaymentMethod(){
		return paymentMethod;
	}

	public void setDocketNumber(String docketNumber){
		this.docketNumber = docketNumber;
	}

	public String getDocketNumber(){
		return docketNumber;
	}
}
