/*
 * Gson model of a full goods detail response that nests gallery images, attributes, description
 * images, comments, a comment summary and related goods. Each field takes the JSON key in its
 * @SerializedName and is exposed only through getters. Flags such as is_back, is_coupons and
 * is_shipping arrive as strings, while is_collected is a real boolean. Prices and counts are
 * strings too, so callers parse them before comparing or summing.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息详细模型
 */
public class GoodsDetail implements Serializable{

	/**
	 * Fixed, so serialized instances keep this class id when fields change.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("user_id")
    private String user_id;
	@SerializedName("goods_id")
	private String goods_id;
	@SerializedName("goods_name")
	private String goods_name;
	@SerializedName("shop_price")
	private String shop_price;
	@SerializedName("market_price")
	private String market_price;
	@SerializedName("goods_brief")
	private String goods_brief;
	@SerializedName("goods_number")
	private String goods_number;
	@SerializedName("goods_gallery")
	private List<GoodsGalleryImage> goods_gallery;
	@SerializedName("shop_logo")
	private String shop_logo;
	@SerializedName("shop_info")
	private String shop_info;
	@SerializedName("fans_count")
	private String fans_count;
	@SerializedName("comment")
	private CommentSummary comment;
	@SerializedName("goods_attr")
	private List<GoodsAttr> goods_attr;
	/**
	 * Parsed as a plain list of strings and has no getter in this class.
	 */
	@SerializedName("goods_desc")
	private List<String> goods_desc;
	@SerializedName("goods_desc_url")
	private String goods_desc_url;
	/**
	 * Description images with their width and height as GoodsDescImage objects, alongside the
	 * plain string list above.
	 */
	@SerializedName("goods_desc_wh")
	private List<GoodsDescImage> goods_desc_wh;
	@SerializedName("goods_thumb")
	private String goods_thumb;
	@SerializedName("taobao_url")
	private String taobao_url;
	@SerializedName("is_coupons")
	private String is_coupons;
	@SerializedName("coupons_desc")
	private String coupons_desc;
	@SerializedName("is_back")
	private String is_back;
	@SerializedName("is_shipping")
	private String is_shipping;
	@SerializedName("buynotes")
	private String buynotes;
	/**
	 * A missing key leaves false, and getIsCollected returns the value as it is.
	 */
	@SerializedName("is_collected")
	private boolean is_collected;
	@SerializedName("likeuser_pic")
	private List<Comment> likeuser_pic;
	@SerializedName("share_url")
	private String share_url;
	@SerializedName("like_goods")
	private List<GoodsItem> like_goods;
	@SerializedName("cat_id")
	private String cat_id;
	@SerializedName("shop_id")
	private String shop_id;
	
	public String getUserId() {
		return user_id;
	}
	public String getShopId() {
		return shop_id;
	}
	public String getGoodsName() {
		return goods_name;
	}

	public String getShopPrice() {
		return shop_price;
	}

	public String getMarketPrice() {
		return market_price;
	}

	public String getGoodsBrief() {
		return goods_brief;
	}

	public List<GoodsGalleryImage> getGoodsGallery() {
		return goods_gallery;
	}

	public String getShopLogo() {
		return shop_logo;
	}

	public String getShopInfo() {
		return shop_info;
	}

	public String getFansCount() {
		return fans_count;
	}

	public CommentSummary getComment() {
		return comment;
	}

	public List<GoodsAttr> getGoodsAttr() {
		return goods_attr;
	}
	
	public String getIsBack() {
		return is_back;
	}

	public boolean getIsCollected() {
		return is_collected;
	}

	public String getGoodsThumb() {
		return goods_thumb;
	}

	public List<GoodsDescImage> getGoodsDescWh() {
		return goods_desc_wh;
	}

	public String getIsCoupons() {
		return is_coupons;
	}

	public String getCouponsDesc() {
		return coupons_desc;
	}

	public String getShareUrl() {
		return share_url;
	}

	public String getGoodsNumber() {
		return goods_number;
	}

	public String getGoodsDescUrl() {
		return goods_desc_url;
	}

	public List<GoodsItem> getLikeGoods() {
		return like_goods;
	}

	public String getIsShipping() {
		return is_shipping;
	}

	public String getBuynotes() {
		return buynotes;
	}

	public List<Comment> getLikeuserPic() {
		return likeuser_pic;
	}

	public String getTaobaoUrl() {
		return taobao_url;
	}
	
}
