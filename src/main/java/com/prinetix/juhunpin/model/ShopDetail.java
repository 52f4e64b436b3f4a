/*
 * Full profile of one shop from a single reply: descriptive strings, counts, a grade number, a
 * collected flag, an embedded CommentSummary and a list of GoodsItem. Gson fills each field from
 * its annotated key, leaving null, 0 or false for absent ones, and the getters hand the values
 * back unchanged.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("shop_id")
    private String shop_id; 
	@SerializedName("shop_name")
    private String shop_name;
	@SerializedName("shop_address")
	private String shop_address;
	@SerializedName("shop_title")
	private String shop_title;
    @SerializedName("shop_keyword")
	private String shop_keyword;
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("logo_thumb")
	private String logo_thumb;
	@SerializedName("street_thumb")
	private String street_thumb;
	@SerializedName("kf_tel")
	private String kf_tel;
	@SerializedName("street_desc")
	private String street_desc;
	/**
	 * The counts come as strings, so showing them is direct but comparing them needs parsing.
	 */
	@SerializedName("goods_count")
	private String goods_count;
	@SerializedName("fans_count")
	private String fans_count;
	@SerializedName("shop_logo")
	private String shop_logo;
	@SerializedName("brand_thumb")
	private String brand_thumb;
	/**
	 * grade is the only int here and is_collected the only boolean. A missing key gives 0 or
	 * false, which cannot be told apart from a sent zero or false.
	 */
	@SerializedName("grade")
	private int grade;
	@SerializedName("grade_name")
	private String grade_name;
    @SerializedName("notice")
	private String notice;
	@SerializedName("is_collected")
	private boolean is_collected;
	/**
	 * Decoded in the same pass as the outer object; getShopComment returns null if the reply had
	 * no shop_comment key.
	 */
	@SerializedName("shop_comment")
	private CommentSummary shop_comment;
	@SerializedName("shop_goods")
	private List<GoodsItem> shop_goods;

	public String getShopId() {
		return shop_id;
	}
	public String getShopName() {
		return shop_name;
	}
	public String getShopAddress() {
		return shop_address;
	}
	public String getMobile() {
		return mobile;
	}
	public String getLogoThumb() {
		return logo_thumb;
	}
	public String getStreetThumb() {
		return street_thumb;
	}
	public String getStreetDesc() {
		return street_desc;
	}
	public String getGoodsCount() {
		return goods_count;
	}
	public String getFansCount() {
		return fans_count;
	}
	public int getGrade() {
		return grade;
	}
	public boolean getIsCollected() {
		return is_collected;
	}
	public CommentSummary getShopComment() {
		return shop_comment;
	}
	public List<GoodsItem> getShopGoods() {
		return shop_goods;
	}
}
