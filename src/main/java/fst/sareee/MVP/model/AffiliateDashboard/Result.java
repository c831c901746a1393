/*
 * Holds the totals of one dashboard response: Gson fills each private field from the JSON key
 * named in its @SerializedName, and callers read them through the getters. Every field is a
 * String, so a JSON number under one of these keys is kept as its text, and any arithmetic or
 * formatting is left to the reader.
 */
package fst.sareee.MVP.model.AffiliateDashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {

	@SerializedName("totalconversion")
	private String totalconversion;

	@SerializedName("totalvisitors")
	private String totalvisitors;

	@SerializedName("totalearning")
	private String totalearning;

	@SerializedName("conversionrate")
	private String conversionrate;

	@SerializedName("totalpending")
	private String totalpending;

	/**
	 * totalpaid has a getter but no setter, so apart from reflection its value comes only from the
	 * parsed JSON, and an absent key leaves it null.
	 */
	@SerializedName("totalpaid")
	private String totalpaid;

	public void setTotalconversion(String totalconversion){
		this.totalconversion = totalconversion;
	}

	public String getTotalconversion(){
		return totalconversion;
	}

	public void setTotalvisitors(String totalvisitors){
		this.totalvisitors = totalvisitors;
	}

	public String getTotalvisitors(){
		return totalvisitors;
	}

	public void setTotalearning(String totalearning){
		this.totalearning = totalearning;
	}

	public String getTotalearning(){
		return totalearning;
	}

	public void setConversionrate(String conversionrate){
		this.conversionrate = conversionrate;
	}

	public String getConversionrate(){
		return conversionrate;
	}

	public void setTotalpending(String totalpending){
		this.totalpending = totalpending;
	}

	public String getTotalpending(){
		return totalpending;
	}

	public String getTotalpaid() {
		return totalpaid;
	}
}
