/*
 * Maps one entry of an app settings response, with per-platform status and version strings and a
 * few other values, each copied by Gson from the key in its annotation. All fields are Strings
 * with no parsing or comparison here, so checking an installed version against androidVersion or
 * iosVersion is up to the caller, and a missing key leaves its field null.
 */
package fst.sareee.MVP.model.AppSettingResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("android_status")
	private String androidStatus;

	@SerializedName("android_version")
	private String androidVersion;

	/**
	 * category_type is read as a String here, while the LoginRes ResultItem reads a key of the
	 * same name as an int, so values from the two models can't be compared without a conversion.
	 */
	@SerializedName("category_type")
	private String categoryType;

	@SerializedName("image_status")
	private String imageStatus;

	@SerializedName("ios_status")
	private String iosStatus;

	@SerializedName("ios_version")
	private String iosVersion;

	@SerializedName("ios_url")
	private String iosUrl;

	@SerializedName("problem")
	private String problem;

	public void setIosVersion(String iosVersion) {
		this.iosVersion = iosVersion;
	}

	public String getIosVersion() {
		return iosVersion;
	}

	public void setProblem(String problem) {
		this.problem = problem;
	}

	public String getProblem() {
		return problem;
	}

	public void setIosStatus(String iosStatus){
		this.iosStatus = iosStatus;
	}

	public String getIosStatus(){
		return iosStatus;
	}

	public void setIosUrl(String iosUrl){
		this.iosUrl = iosUrl;
	}

	public String getIosUrl(){
		return iosUrl;
	}

	public void setCategoryType(String categoryType){
		this.categoryType = categoryType;
	}

	public String getCategoryType(){
		return categoryType;
	}

	public void setAndroidVersion(String androidVersion){
		this.androidVersion = androidVersion;
	}

	public String getAndroidVersion(){
		return androidVersion;
	}

	public void setImageStatus(String imageStatus){
		this.imageStatus = imageStatus;
	}

	public String getImageStatus(){
		return imageStatus;
	}

	public void setAndroidStatus(String androidStatus){
		this.androidStatus = androidStatus;
	}

	public String getAndroidStatus(){
		return androidStatus;
	}
}
