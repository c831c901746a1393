/*
 * Holds one policy entry, such as a title, name and description text, as Strings filled by Gson
 * through plain accessors.
 */
package fst.sareee.MVP.model.policyResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable {

	@SerializedName("reference")
	private String reference;

	/**
	 * The annotation value must match the server key character for character, so keep it as
	 * written. The Java field and method names can be renamed without affecting parsing.
	 */
	@SerializedName("abailability")
	private String abailability;

	@SerializedName("name")
	private String name;

	/**
	 * As above, this key string is what Gson looks up, so changing it stops the description from
	 * being read.
	 */
	@SerializedName("descripation")
	private String descripation;

	@SerializedName("title")
	private String title;

	public void setReference(String reference){
		this.reference = reference;
	}

	public String getReference(){
		return reference;
	}

	public void setAbailability(String abailability){
		this.abailability = abailability;
	}

	public String getAbailability(){
		return abailability;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setDescripation(String descripation){
		this.descripation = descripation;
	}

	public String getDescripation(){
		return descripation;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}
}
