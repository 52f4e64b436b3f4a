/*
 * Gson model of one page of results: paging counters and qx totals kept as strings, plus a list of
 * type T under "arr_list". To get typed elements, parse with a TypeToken such as
 * PageResult<List<Order>>; a raw PageResult class leaves arr_list holding generic maps.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PageResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("page_total")
	private String page_total;

	@SerializedName("now_page")
	private String now_page;

	@SerializedName("page_number")
	private String page_number;

	@SerializedName("article_total")
	private String article_total;

	@SerializedName("sending_qx")
	private String sending_qx;

	@SerializedName("arr_list")
	private T arr_list;

	@SerializedName("all_qx")
	private String all_qx;

	@SerializedName("yes_qx")
	private String yes_qx;

	/**
	 * Returns null when the response has no "arr_list" key.
	 */
	public T getArrList() {
		return arr_list;
	}
	
	public String getAllQx() {
		return all_qx;
	}
	
	public String getYesQx() {
		return yes_qx;
	}

	public String getSendingQx() {
		return sending_qx;
	}

}
