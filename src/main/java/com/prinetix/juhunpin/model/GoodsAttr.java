/*
 * Gson model of one goods attribute with its id, value and sale price; attr_id is parsed but has
 * no getter, and the price stays a string.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsAttr implements Serializable{
	
	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	private String id;
	
	@SerializedName("attr_value")
	private String attr_value;
	
	@SerializedName("attr_id")
	private String attr_id;
	
	@SerializedName("sale_price")
	private String sale_price;

	public String getId() {
		return id;
	}

	

	public String getAttrValue() {
		return attr_value;
	}



	public String getSalePrice() {
		return sale_price;
	}
	
}
