/*
 * Gson model of a goods entry, used for Article2's good_list and GoodsDetail's like_goods. Only
 * the id, name, both prices, thumbnail, image and type have getters; the other keys are parsed
 * into fields this class does not expose.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsItem implements Serializable{

	private static final long serialVersionUID = 1L;
	@SerializedName("goods_id")
	private String goods_id;
	@SerializedName("goods_name")
	private String goods_name;
	@SerializedName("market_price")
	private String market_price;
	/**
	 * Prices are strings, so comparing or summing them needs parsing first.
	 */
	@SerializedName("shop_price")
	private String shop_price;
	@SerializedName("promote_price")
	private String promote_price;
	@SerializedName("goods_thumb")
	private String goods_thumb;
	@SerializedName("goods_img")
	private String goods_img;
	/**
	 * The only int field; if the key is missing it stays 0.
	 */
	@SerializedName("sort_order")
	private int sort_order;
	@SerializedName("goods_brief")
	private String goods_brief;
	@SerializedName("user_id")
	private String user_id;
	@SerializedName("brand_id")
	private String brand_id;
	@SerializedName("cat_id")
	private String cat_id;
	@SerializedName("taobao_url")
	private String taobao_url;
	@SerializedName("click_count")
	private String click_count;
	@SerializedName("goods_weight")
	private String goods_weight;
	@SerializedName("shop_title")
	private String shop_title;
	@SerializedName("add_time")
	private String add_time;
	@SerializedName("original_img")
	private String original_img;
	@SerializedName("type")
	private String type;

	public String getGoodsId() {
		return goods_id;
	}

	public String getGoodsName() {
		return goods_name;
	}

	public String getMarketPrice() {
		return market_price;
	}

	public String getShopPrice() {
		return shop_price;
	}

	public String getGoodsThumb() {
		return goods_thumb;
	}

	public String getGoodsImg() {
		return goods_img;
	}

	public String getType() {
		return type;
	}
	
}
