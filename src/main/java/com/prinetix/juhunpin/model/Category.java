/*
 * Gson model of a goods category that can nest further categories through its "child" list. This
 * allows a tree of any depth. A missing "child" key leaves getChild returning null rather than an
 * empty list, so callers that walk the tree must check for null.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类
 */
public class Category implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("cat_id")
	private String cat_id;

	@SerializedName("cat_name")
	private String cat_name;

	@SerializedName("cat_icon")
	private String cat_icon;
	
	@SerializedName("child")
	private List<Category> child;

	public String getCatId() {
		return cat_id;
	}

	public String getCatName() {
		return cat_name;
	}

	public List<Category> getChild() {
		return child;
	}

}
