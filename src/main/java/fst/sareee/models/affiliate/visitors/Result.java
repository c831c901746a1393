/*
 * Wraps the "items" array; getItems returns null when Gson finds no such key.
 */
package fst.sareee.models.affiliate.visitors;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

	@SerializedName("items")
	private List<ItemsItem> items;

	public List<ItemsItem> getItems(){
		return items;
	}
}
