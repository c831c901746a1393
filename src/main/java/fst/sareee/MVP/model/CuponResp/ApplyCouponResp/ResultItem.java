/*
 * Holds the server's answer to applying a coupon: the coupon's code, type and limits, and the
 * price before and after the discount. Every number is an int, so Gson fails the whole parse if
 * the JSON gives a fraction or a value beyond int range, and a missing key leaves 0.
 */
package fst.sareee.MVP.model.CuponResp.ApplyCouponResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("coupontype")
	private int coupontype;

	@SerializedName("total_uses")
	private int totalUses;

	@SerializedName("code")
	private String code;

	@SerializedName("total_price")
	private int totalPrice;

	@SerializedName("min_amount")
	private int minAmount;

	@SerializedName("discount")
	private int discount;

	@SerializedName("id")
	private int id;

	/**
	 * priceAfterDiscount is stored as sent; nothing in this class derives it from totalPrice and
	 * discount, or checks the price against minAmount.
	 */
	@SerializedName("price_after_discount")
	private int priceAfterDiscount;

	public void setTotalUses(int totalUses){
		this.totalUses = totalUses;
	}

	public int getTotalUses(){
		return totalUses;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setTotalPrice(int totalPrice){
		this.totalPrice = totalPrice;
	}

	public int getTotalPrice(){
		return totalPrice;
	}

	public void setCoupontype(int coupontype){
		this.coupontype = coupontype;
	}

	public int getCoupontype(){
		return coupontype;
	}

	public void setMinAmount(int minAmount){
		this.minAmount = minAmount;
	}

	public int getMinAmount(){
		return minAmount;
	}

	public void setDiscount(int discount){
		this.discount = discount;
	}

	public int getDiscount(){
		return discount;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setPriceAfterDiscount(int priceAfterDiscount){
		this.priceAfterDiscount = priceAfterDiscount;
	}

	public int getPriceAfterDiscount(){
		return priceAfterDiscount;
	}
}
