/*
 * Holds the user record returned by a login call: identity and contact fields, the api_token
 * string, and several int counters and flags, each filled by Gson from the annotated key. Callers
 * read the values through the getters after parsing. Nothing here validates or normalizes them, so
 * an absent string key gives null and an absent int key gives 0.
 */
package fst.sareee.MVP.model.LoginRes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("name")
	private String name;

	@SerializedName("codblock")
	private int codblock;

	/**
	 * apiToken is kept exactly as the server returned it; this class neither stores it elsewhere
	 * nor refreshes it.
	 */
	@SerializedName("api_token")
	private String apiToken;

	@SerializedName("affiliate_status")
	private String affiliate_status;

	@SerializedName("mobile_no")
	private String mobileNo;

	@SerializedName("category_type")
	private int categoryType;

	@SerializedName("email")
	private String email;

	@SerializedName("id")
	private int id;

	@SerializedName("cart")
	private int cart;

	@SerializedName("city")
	private String city;

	@SerializedName("status")
	private int status;

	/**
	 * referral_id has only a getter. Both it and affiliate_status keep the underscore spelling in
	 * their accessor names, unlike the camel-case accessors of the other fields.
	 */
	@SerializedName("referral_id")
	private int referral_id;

	@SerializedName("pay_due")
	private int payDue;

	public void setCodblock(int codblock){
		this.codblock = codblock;
	}

	public int getCodblock(){
		return codblock;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getCity(){
		return city;
	}

	public void setApiToken(String apiToken){
		this.apiToken = apiToken;
	}

	public String getApiToken(){
		return apiToken;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setMobileNo(String mobileNo){
		this.mobileNo = mobileNo;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	public void setPayDue(int payDue){
		this.payDue = payDue;
	}

	public int getPayDue(){
		return payDue;
	}

	public void setCategoryType(int categoryType){
		this.categoryType = categoryType;
	}

	public int getCategoryType(){
		return categoryType;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setCart(int cart){
		this.cart = cart;
	}

	public int getCart(){
		return cart;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public String getAffiliate_status() {
		return affiliate_status;
	}

	public void setAffiliate_status(String affiliate_status) {
		this.affiliate_status = affiliate_status;
	}

	public int getReferral_id() {
		return referral_id;
	}
}
