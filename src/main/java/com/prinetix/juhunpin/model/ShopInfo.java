/*
 * Lighter shop record that shares many of ShopDetail's keys and adds id, ru_id and shop_id, but
 * has no comments, goods or collected flag. The getters expose only a subset: ru_id, the name, the
 * logo thumbnail, the counts and the grade.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;
    /**
     * Three separate id keys are decoded here, and getRuId is the only one with a getter.
     */
    @SerializedName("ru_id")
    private String ru_id;
    @SerializedName("shop_id")
    private String shop_id;
	@SerializedName("shop_name")
	private String shop_name;
	@SerializedName("shop_title")
    private String shop_title;
	@SerializedName("shop_keyword")
	private String shop_keyword;
    @SerializedName("shop_address")
	private String shop_address;
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("kf_tel")
	private String kf_tel;
	@SerializedName("shop_logo")
	private String shop_logo;
	@SerializedName("logo_thumb")
	private String logo_thumb;
	@SerializedName("brand_thumb")
	private String brand_thumb;
	@SerializedName("street_thumb")
	private String street_thumb;
	@SerializedName("street_desc")
	private String street_desc;
	/**
	 * The counts are strings as sent, so parse them before any arithmetic.
	 */
	@SerializedName("goods_count")
	private String goods_count;
	@SerializedName("fans_count")
	private String fans_count;
	@SerializedName("notice")
	private String notice;
	/**
	 * A primitive int, so an absent grade key reads as 0.
	 */
	@SerializedName("grade")
	private int grade;
	@SerializedName("grade_name")
	private String grade_name;

	public String getRuId() {
		return ru_id;
	}
	public String getShopName() {
		return shop_name;
	}
	public String getLogoThumb() {
		return logo_thumb;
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
}
