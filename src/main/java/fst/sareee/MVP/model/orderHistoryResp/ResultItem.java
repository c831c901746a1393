/*
 * Holds one order-history row filled by Gson. It has status, payment and shipping fields, plus
 * product id and image. Product id and image have getters only, so outside this class they are set
 * solely by Gson through reflection.
 */
package fst.sareee.MVP.model.orderHistoryResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	/**
	 * The order and payment status and method fields are int codes whose meanings are defined by
	 * the server; a missing key yields 0.
	 */
	@SerializedName("order_status")
	private int orderStatus;

	@SerializedName("order_date")
	private String orderDate;

	@SerializedName("courier_cmp")
	private String courierCmp;

	/**
	 * The total is kept as a String, so callers must parse it before doing arithmetic.
	 */
	@SerializedName("total_amount")
	private String totalAmount;

	@SerializedName("payment_status")
	private int paymentStatus;

	@SerializedName("design_no")
	private String designNo;

	@SerializedName("id")
	private int id;

	@SerializedName("payment_method")
	private int paymentMethod;

	/**
	 * Docket number and courier fields may be null when the JSON omits them.
	 */
	@SerializedName("docket_number")
	private String docketNumber;

	/**
	 * No setter exists, so only deserialization fills this field; otherwise it keeps its default
	 * of 0.
	 */
	@SerializedName("product_id")
	private int productId;

	/**
	 * Like productId, this has only a getter and is null unless the JSON supplies "image".
	 */
	@SerializedName("image")
	private String image;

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

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public int getProductId(){
		return productId;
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

	public String getImage(){
		return image;
	}
}
