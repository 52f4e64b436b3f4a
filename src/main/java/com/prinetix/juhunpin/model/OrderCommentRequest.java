/*
 * Model filled only through setters; when Gson writes it, the keys are shop_id, order_id and
 * comment, and comment holds a list of CommentDraft entries.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderCommentRequest implements Serializable{

	private static final long serialVersionUID = 1L;
	@SerializedName("shop_id")
	private String shop_id;
	@SerializedName("order_id")
	private String order_id;
	@SerializedName("comment")
	private List<CommentDraft> comment;
	/**
	 * Fields stay null until their setters run, and by default Gson leaves null fields out of its
	 * output.
	 */
	public OrderCommentRequest() {
	}

	public void setShopId(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setOrderId(String order_id) {
		this.order_id = order_id;
	}

	public void setComment(List<CommentDraft> comment) {
		this.comment = comment;
	}

}
