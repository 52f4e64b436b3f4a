/*
 * Holds one group of a cart reply keyed by ru_id: its goods list, shipping text, fee and type, the
 * amounts, and a nested ShippingMethod. Gson maps all of these from the keys in the annotations.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CartShop implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("ru_id")
    private String ru_id;
	@SerializedName("ru_name")
	private String ru_name;
	@SerializedName("shipping_desc")
    private String shipping_desc;
	/**
	 * Fees and amounts are kept as the strings that were sent, so any arithmetic on them needs
	 * explicit parsing and a null check first.
	 */
	@SerializedName("shipping_fee")
    private String shipping_fee;
	@SerializedName("shipping_type")
    private String shipping_type;
	@SerializedName("amount")
    private String amount;
	@SerializedName("goods_price_amount")
    private String goods_price_amount;
	/**
	 * Null rather than an empty list when the reply omits goods_list.
	 */
	@SerializedName("goods_list")
    private List<OrderGoods> goods_list;
	@SerializedName("shipping")
    private ShippingMethod shipping;

	public String getRuId() {
		return ru_id;
	}

	public String getRuName() {
		return ru_name;
	}

	public ShippingMethod getShipping() {
		return shipping;
	}

	public List<OrderGoods> getGoodsList() {
		return goods_list;
	}

	public String getAmount() {
		return amount;
	}

	public String getShippingDesc() {
		return shipping_desc;
	}
}
