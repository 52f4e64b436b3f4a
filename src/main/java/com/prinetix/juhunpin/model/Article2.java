/*
 * Gson model of an article record; each field takes the JSON key named in its @SerializedName, and
 * Serializable lets instances be put into Intents and Bundles. Fields are read-only after parsing
 * except the collected flag and the collection count, which have setters so callers can change
 * them on a parsed instance.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Article2 implements Serializable{
	
	/**
	 * Fixed, so Java serialization uses this id instead of deriving one from the class's fields.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("article_id")
	private String article_id;
	
	@SerializedName("article_thumb")
	private String article_thumb;
	
	@SerializedName("article_href")
	private String article_href;
	
	@SerializedName("title")
	private String title;

	@SerializedName("cat_id")
	private String cat_id;
	
	@SerializedName("desc")
	private String desc;
	
	@SerializedName("share_url")
	private String share_url;
	
	@SerializedName("shop_id")
	private String shop_id;
	
	@SerializedName("url")
	private String url;
	
	@SerializedName("type")
	private String type;
	
	@SerializedName("category")
	private String category;
	
	/**
	 * A JSON boolean; if the key is missing it stays false, because Gson leaves field defaults
	 * untouched.
	 */
	@SerializedName("is_collected")
	private boolean is_collected;
	
	/**
	 * Kept as a string like the other counts, so callers parse it before doing arithmetic on it.
	 */
	@SerializedName("collect_num")
	private String collect_num;
	
	@SerializedName("author")
	private String author;
	
	@SerializedName("avatar_url")
	private String avatar_url;
	
	@SerializedName("tag")
	private String tag;
	
	/**
	 * Filled with nested GoodsItem objects parsed from the JSON array.
	 */
	@SerializedName("good_list")
    private List<GoodsItem> good_list;
	
	@SerializedName("second_title")
	private String second_title;
	@SerializedName("article_thumb_two")
	private String article_thumb_two;

	public String getArticleId() {
		return article_id;
	}

	public String getArticleThumb() {
		return article_thumb;
	}

	public String getArticleHref() {
		return article_href;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getShareUrl() {
		return share_url;
	}

	public String getShopId() {
		return shop_id;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}

	public String getCategory() {
		return category;
	}

	public boolean isCollected() {
		return is_collected;
	}
	
	public void setCollected(boolean is_collected){
		this.is_collected=is_collected;
	}

	public String getCollectNum() {
		return collect_num;
	}
	
	public void setCollectNum(String collect_num){
		this.collect_num=collect_num;
	}

	public String getAuthor() {
		return author;
	}

	public String getAvatarUrl() {
		return avatar_url;
	}

	public String getTag() {
		return tag;
	}

	public String getArticleThumbTwo() {
		return article_thumb_two;
	}

	public String getCatId() {
		return cat_id;
	}
	
	
	
}
