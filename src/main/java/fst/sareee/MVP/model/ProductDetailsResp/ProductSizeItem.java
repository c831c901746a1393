/*
 * Gson fills this class from one entry of a product's size list, pairing the size label with its
 * integer id; a missing size_id leaves 0.
 */
package fst.sareee.MVP.model.ProductDetailsResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSizeItem implements Serializable{

	@SerializedName("size")
	private String size;

	@SerializedName("size_id")
	private int sizeId;

	public void setSize(String size){
		this.size = size;
	}

	public String getSize(){
		return size;
	}

	public void setSizeId(int sizeId){
		this.sizeId = sizeId;
	}

	public int getSizeId(){
		return sizeId;
	}
}
