/*
 * Gson model of one goods line inside an order or a return, nested by Order and ReturnOrder under
 * "order_goods". Its prices, quantities and subtotals are raw strings. The formated_ fields hold
 * strings exactly as sent. count, position and isChoosed have no @SerializedName and default to 0
 * and false unless JSON keys with those names appear.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订单商品
 */
public class OrderGoods implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("rec_id")
	private String rec_id;

	@SerializedName("user_id")
	private String user_id;

	@SerializedName("cart_id")
	private String cart_id;

	/**
	 * Every server field is a String, so numbers such as goods_number must be parsed before any
	 * use.
	 */
	@SerializedName("add_time")
	private String add_time;

	@SerializedName("extension_code")
	private String extension_code;

	@SerializedName("goods_id")
	private String goods_id;

	@SerializedName("is_shipping")
	private String is_shipping;

	@SerializedName("ru_id")
	private String ru_id;

	@SerializedName("warehouse_id")
	private String warehouse_id;

	@SerializedName("is_refound")
	private String is_refound;

	@SerializedName("goods_name")
	private String goods_name;

	@SerializedName("goods_number")
	private String goods_number;

	@SerializedName("market_price")
	private String market_price;

	@SerializedName("goods_price")
	private String goods_price;

	@SerializedName("goods_attr")
	private String goods_attr;

	@SerializedName("goods_thumb")
	private String goods_thumb;

	/**
	 * Unlike the other keys, this JSON key is camelCase and must match that spelling exactly.
	 */
	@SerializedName("goodsWeight")
	private String goodsWeight;

	@SerializedName("formated_goods_price")
	private String formated_goods_price;

	@SerializedName("formated_market_price")
	private String formated_market_price;

	@SerializedName("formated_subtotal")
	private String formated_subtotal;

	@SerializedName("subtotal")
	private String subtotal;

	private int count;
	private int position;
	private boolean isChoosed;

	public String getGoodsId() {
		return goods_id;
	}

	public String getCartId() {
		return cart_id;
	}

	public String getGoodsName() {
		return goods_name;
	}

	public String getGoodsThumb() {
		return goods_thumb;
	}

	public String getGoodsNumber() {
		return goods_number;
	}

	public String getGoodsPrice() {
		return goods_price;
	}

	public String getGoodsAttr() {
		return goods_attr;
	}

	public String getRecId() {
		return rec_id;
	}

	/**
	 * Returns the raw "is_refound" string, or null when it is absent.
	 */
	public String getIsRefound() {
		return is_refound;
	}
}
