/*
 * Has the same id-and-name shape as the fabric ResultItem one package up, but as a separate class
 * the two lists stay distinct types.
 */
package fst.sareee.MVP.model.ColFabListResp.ColorListResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One colour.
 */
public class ResultItem implements Serializable {

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}
}
