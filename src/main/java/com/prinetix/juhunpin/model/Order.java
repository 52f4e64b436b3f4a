/*
 * Gson model of a placed order. It holds address, status, time and money fields as raw strings,
 * plus the list of goods under "order_goods". Gson fills the fields through @SerializedName.
 * isChoosed has no annotation and is matched by its field name, so it stays false unless the JSON
 * has that key.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("order_id")
	private String order_id;

	@SerializedName("order_sn")
	private String order_sn;

	@SerializedName("user_id")
	private String user_id;

	@SerializedName("add_time")
	private String add_time;

	/**
	 * Three separate status keys for order, shipping and payment are read here, and a fourth one,
	 * "status", is read below; only "status" has a getter.
	 */
	@SerializedName("order_status")
	private String order_status;

	@SerializedName("shipping_status")
	private String shipping_status;

	@SerializedName("pay_status")
	private String pay_status;

	@SerializedName("consignee")
	private String consignee;

	@SerializedName("address")
	private String address;

	@SerializedName("mobile")
	private String mobile;

	/**
	 * The money fields (goods_amount, shipping_fee, bonus, order_amount, integral_money) are plain
	 * strings, so totals must be parsed before any arithmetic.
	 */
	@SerializedName("goods_amount")
	private String goods_amount;

	@SerializedName("shipping_fee")
	private String shipping_fee;

	@SerializedName("bonus")
	private String bonus;

	@SerializedName("order_amount")
	private String order_amount;

	@SerializedName("confirm_time")
	private String confirm_time;

	@SerializedName("pay_time")
	private String pay_time;

	@SerializedName("shipping_time")
	private String shipping_time;

	@SerializedName("finish_time")
	private String finish_time;

	@SerializedName("ru_id")
	private String ru_id;

	@SerializedName("shop_name")
	private String shop_name;

	@SerializedName("shop_mobile")
	private String shop_mobile;

	@SerializedName("goods_number")
	private String goods_number;

	@SerializedName("status")
	private String status;

	@SerializedName("integral_money")
	private String integral_money;

	/**
	 * Each element is an OrderGoods parsed from the nested array; the field is null when the key
	 * is missing.
	 */
	@SerializedName("order_goods")
	private List<OrderGoods> order_goods;

	private boolean isChoosed;

	public String getGoodsAmount() {
		return goods_amount;
	}

	public String getOrderAmount() {
		return order_amount;
	}

	public String getShippingFee() {
		return shipping_fee;
	}

	public String getRuId() {
		return ru_id;
	}

	public String getShopName() {
		return shop_name;
	}

	public String getGoodsNumber() {
		return goods_number;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * May return null, so check before iterating.
	 */
	public List<OrderGoods> getOrderGoods() {
		return order_goods;
	}

	public String getOrderSn() {
		return order_sn;
	}

	public String getAddTime() {
		return add_time;
	}

	public String getPayTime() {
		return pay_time;
	}

	public String getShippingTime() {
		return shipping_time;
	}

	public String getFinishTime() {
		return finish_time;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAddress() {
		return address;
	}
}
