/*
 * Gson model holding one gallery image URL read from the img_url key.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品相册图片模型
 */
public class GoodsGalleryImage implements Serializable{
	
	private static final long serialVersionUID = 1L;

	@SerializedName("img_url")
	private String img_url;
	
	public String getImgUrl() {
		return img_url;
	}
	
}
