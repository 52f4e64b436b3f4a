/*
 * Gson model of one shopping cart line. It combines server fields with local state used by the
 * cart: count, position and isChoosed. The server fields are read-only strings. The local fields
 * have no @SerializedName, so Gson matches them by their field names, and they default to 0 and
 * false when the JSON lacks those keys.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 购物车商品
 */
public class CartGoods implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("cart_id")
	private String cart_id;

	@SerializedName("goods_id")
	private String goods_id;

	@SerializedName("goods_number")
	private String goods_number;

	@SerializedName("market_price")
	private String market_price;

	@SerializedName("goods_price")
	private String goods_price;

	@SerializedName("goods_attr")
	private String goods_attr;

	@SerializedName("goods_name")
	private String goods_name;

	@SerializedName("goods_thumb")
	private String goods_thumb;
	
	@SerializedName("add_time")
	private String add_time;

	/**
	 * setCount changes only this field, so getGoodsNumber keeps reporting the quantity the server
	 * sent.
	 */
	private int count;
	private int position;
	private boolean isChoosed;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	public boolean isChoosed() {
		return isChoosed;
	}

	/**
	 * Holds the selection state only in memory.
	 */
	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}
	public String getCartId() {
		return cart_id;
	}
	public String getGoodsId() {
		return goods_id;
	}
	public String getGoodsNumber() {
		return goods_number;
	}
	public String getGoodsAttr() {
		return goods_attr;
	}
	public String getGoodsName() {
		return goods_name;
	}
	/**
	 * The price is a raw string; parse it before multiplying by a quantity.
	 */
	public String getGoodsPrice() {
		return goods_price;
	}
	public String getGoodsThumb() {
		return goods_thumb;
	}
	
}
