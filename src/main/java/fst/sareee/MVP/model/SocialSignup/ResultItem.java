/*
 * Holds the user account record returned by the social signup call, filled by Gson from the
 * annotated JSON keys and read through getters and setters that only store and return values.
 * String fields stay null when their key is absent, and int fields stay 0.
 */
package fst.sareee.MVP.model.SocialSignup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("city")
	private String city;


	/**
	 * Stored as a plain String with no validation, exactly as received.
	 */
	@SerializedName("api_token")
	private String apiToken;

	@SerializedName("mobile_no")
	private String mobileNo;

	/**
	 * Everything from here through cart and codblock is an int code or count taken straight from
	 * the JSON. A missing key leaves 0, which the code cannot tell apart from a real 0.
	 */
	@SerializedName("pay_due")
	private int payDue;

	@SerializedName("category_type")
	private int categoryType;

	@SerializedName("usertype")
	private int usertype;

	@SerializedName("cart")
	private int cart;

	@SerializedName("codblock")
	private int codblock;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private int id;

	/**
	 * Kept as received under the "fcmkey" key. Nothing in this class reads or changes it.
	 */
	@SerializedName("fcmkey")
	private String fcmkey;

	@SerializedName("email")
	private String email;

	/**
	 * Integer status code. Its meaning is set by the server, not by this class.
	 */
	@SerializedName("status")
	private int status;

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

	public void setUsertype(int usertype){
		this.usertype = usertype;
	}

	public int getUsertype(){
		return usertype;
	}

	public void setCart(int cart){
		this.cart = cart;
	}

	public int getCart(){
		return cart;
	}

	public void setCodblock(int codblock){
		this.codblock = codblock;
	}

	public int getCodblock(){
		return codblock;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setFcmkey(String fcmkey){
		this.fcmkey = fcmkey;
	}

	public String getFcmkey(){
		return fcmkey;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}
}
