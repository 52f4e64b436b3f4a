/*
 * Gson model of one hot search term, read from the "word" and "style" keys.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 热门搜索
 */
public class HotWord implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("word")
	private String word;

	/**
	 * Being an int, this field accepts a JSON number or a numeric string such as "1"; any other
	 * string makes Gson's parse fail.
	 */
	@SerializedName("style")
	private int style;

	public String getWord() {
		return this.word;
	}

}
