/*
 * Gson model of an article's collect flag and its like, share and comment counts. All four are
 * kept as strings, so callers must parse them before doing any maths.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文章统计
 */
public class ArticleStats implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("is_collect")
	private String is_collect;

	@SerializedName("like_num")
	private String like_num;

	@SerializedName("share_num")
	private String share_num;

	@SerializedName("comment_num")
	private String comment_num;

	/**
	 * Returns the raw flag string, or null when the key was missing from the JSON.
	 */
	public String getIsCollect() {
		return is_collect;
	}

	public String getLikeNum() {
		return like_num;
	}

	public String getShareNum() {
		return share_num;
	}

	public String getCommentNum() {
		return comment_num;
	}
}
