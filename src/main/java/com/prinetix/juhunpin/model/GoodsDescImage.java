/*
 * Gson model of a description image with its URL and size. Width and height are floats, and a
 * missing key leaves 0, so dividing by either needs a check.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsDescImage implements Serializable{
	
	private static final long serialVersionUID = 1L;

	@SerializedName("img_url")
	private String img_url;
	
	@SerializedName("width")
	private float width;
	
	@SerializedName("height")
	private float height;
	
	public String getImgUrl() {
		return img_url;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
	
}
