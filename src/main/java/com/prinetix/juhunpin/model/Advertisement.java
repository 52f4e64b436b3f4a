/*
 * Gson model of one ad entry; each field takes the JSON key in its @SerializedName, and only the
 * code and link have getters.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Advertisement implements Serializable{

	private static final long serialVersionUID = 1L;
	@SerializedName("ad_code")
	private String ad_code;
	@SerializedName("ad_id")
	private String ad_id;
	@SerializedName("ad_link")
	private String ad_link;
	@SerializedName("url")
	private String url;
	
	public String getAdCode() {
		return ad_code;
	}

	public String getAdLink() {
		return ad_link;
	}
	
}
