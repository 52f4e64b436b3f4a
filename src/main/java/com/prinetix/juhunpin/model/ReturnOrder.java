/*
 * Gson model of a return request. It carries the order's money, status and shop fields,
 * return-specific fields such as ret_id, should_return and actual_return, and the returned goods
 * under "order_goods". All server fields are strings. isChoosed has no annotation and stays false
 * unless a matching JSON key exists.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReturnOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The return id here is separate from order_id below; getRetId and getOrderId return different
	 * values.
	 */
	@SerializedName("ret_id")
	private String ret_id;

	@SerializedName("reimburse_status")
	private String reimburse_status;

	@SerializedName("refound_status")
	private String refound_status;

	@SerializedName("return_type")
	private String return_type;

	@SerializedName("order_id")
    private String order_id;

	@SerializedName("user_id")
	private String user_id;

	@SerializedName("return_status")
	private String return_status;

	@SerializedName("goods_amount")
	private String goods_amount;

	@SerializedName("shipping_fee")
	private String shipping_fee;

	/**
	 * should_return and actual_return are separate string amounts, each with its own getter, and
	 * nothing here computes one from the other.
	 */
	@SerializedName("actual_return")
	private String actual_return;

	@SerializedName("should_return")
	private String should_return;

	@SerializedName("order_status")
	private String order_status;

	@SerializedName("pay_status")
	private String pay_status;

	@SerializedName("order_amount")
	private String order_amount;

	@SerializedName("shipping_status")
	private String shipping_status;

	@SerializedName("ru_id")
	private String ru_id;

	@SerializedName("shop_name")
	private String shop_name;

	@SerializedName("integral_money")
	private String integral_money;

	@SerializedName("goods_number")
	private String goods_number;

	@SerializedName("status")
	private String status;
	
	@SerializedName("bonus")
	private String bonus;

    @SerializedName("delivery_url")
    private String delivery_url;

	/**
	 * Holds the same OrderGoods elements as Order; it is null when the key is absent.
	 */
	@SerializedName("order_goods")
    private List<OrderGoods> order_goods;

	private boolean isChoosed;

	public String getOrderId() {
		return order_id;
	}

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

	public String getRetId() {
		return ret_id;
	}

	public String getShouldReturn() {
		return should_return;
	}

	public String getActualReturn() {
		return actual_return;
	}

	/**
	 * May return null, so check before iterating.
	 */
	public List<OrderGoods> getOrderGoods() {
		return order_goods;
	}
}
