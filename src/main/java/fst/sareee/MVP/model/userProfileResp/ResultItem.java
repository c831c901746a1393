/*
 * Gson model of one user profile entry in a ProfileRes result list, with a getter per field. Being
 * Serializable, an entry can be put into an Intent extra or a Bundle.
 */
package fst.sareee.MVP.model.userProfileResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	@SerializedName("email")
	private String email;

	@SerializedName("city")
	private String city;

	/**
	 * Filled from the JSON key mobile_no.
	 */
	@SerializedName("mobile_no")
	private String mobileNo;

	@SerializedName("image")
	private String image;

	@SerializedName("category_type")
	private int categoryType;

	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getEmail(){
		return email;
	}

	public String getCity(){
		return city;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	public String getImage(){
		return image;
	}

	public int getCategoryType(){
		return categoryType;
	}
}
