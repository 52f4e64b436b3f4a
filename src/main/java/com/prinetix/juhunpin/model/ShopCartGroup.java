/*
 * Gson model of cart goods grouped under one shop, plus a selection flag kept on the object.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopCartGroup implements Serializable{
	
	private static final long serialVersionUID = 1L;

	@SerializedName("shop_name")
	private String shop_name;
	
	@SerializedName("shop_id")
	private String shop_id;
	
	@SerializedName("goods_list")
	private List<CartGoods> goods_list;
	
	private boolean isChoosed;

	public String getShopName() {
		return shop_name;
	}

	public String getShopId() {
		return shop_id;
	}

	public List<CartGoods> getGoodsList() {
		return goods_list;
	}
	
	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}
	
}
