/*
 * Describes one coupon in a coupon listing: its code, type, discount, minimum amount, use count,
 * message, product title and validity window, each filled by Gson from the annotated key. It
 * shares its simple name with the ApplyCouponResp ResultItem, so an import must pick the package.
 * The listing form adds dates, a message and a product title, but it has no price fields.
 */
package fst.sareee.MVP.model.CuponResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	/**
	 * Start and end dates stay as the raw strings from the JSON; no format is parsed or checked
	 * here, so comparing them with the current date needs a parse by the caller.
	 */
	@SerializedName("end_date")
	private String endDate;

	@SerializedName("total_uses")
	private int totalUses;

	@SerializedName("code")
	private String code;

	@SerializedName("coupontype")
	private int coupontype;

	@SerializedName("coupanmsg")
	private String coupanmsg;

	@SerializedName("min_amount")
	private int minAmount;

	@SerializedName("discount")
	private int discount;

	@SerializedName("id")
	private int id;

	@SerializedName("product_title")
	private String productTitle;

	@SerializedName("start_date")
	private String startDate;

	public void setEndDate(String endDate){
		this.endDate = endDate;
	}

	public String getEndDate(){
		return endDate;
	}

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

	public void setCoupontype(int coupontype){
		this.coupontype = coupontype;
	}

	public int getCoupontype(){
		return coupontype;
	}

	public void setCoupanmsg(String coupanmsg){
		this.coupanmsg = coupanmsg;
	}

	public String getCoupanmsg(){
		return coupanmsg;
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

	public void setProductTitle(String productTitle){
		this.productTitle = productTitle;
	}

	public String getProductTitle(){
		return productTitle;
	}

	public void setStartDate(String startDate){
		this.startDate = startDate;
	}

	public String getStartDate(){
		return startDate;
	}
}
