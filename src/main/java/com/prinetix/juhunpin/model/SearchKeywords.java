/*
 * Gson model of the search screen data: a "placeholder" string and a list of hot search words.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索关键字
 */
public class SearchKeywords implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("placeholder")
	private String placeholder;

	@SerializedName("hot_words")
	private List<HotWord> hot_words;

	/**
	 * Returns null, not an empty list, when "hot_words" is missing.
	 */
	public List<HotWord> getHotWords() {
		return hot_words;
	}

}
