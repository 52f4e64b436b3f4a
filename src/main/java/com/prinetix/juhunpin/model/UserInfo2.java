/*
 * Gson model of a user profile, with identity, contact, couple and token fields all read as
 * strings. Each getter returns the raw string, or null when its key was missing. Values such as
 * age and sex are not converted here.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo2 implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("user_id")
	private String user_id;

	@SerializedName("user_name")
	private String user_name;

	@SerializedName("nick_name")
	private String nick_name;

	@SerializedName("user_picture")
	private String user_picture;

	/**
	 * reg_time and birthday are deserialized but have no getters.
	 */
	@SerializedName("mobile_phone")
	private String mobile_phone;

	@SerializedName("sex")
	private String sex;

	@SerializedName("description")
	private String description;

	@SerializedName("reg_time")
	private String reg_time;

	@SerializedName("weddingday")
	private String weddingday;

	@SerializedName("birthday")
	private String birthday;

	/**
	 * Kept as text, so a numeric age must be parsed by the caller.
	 */
	@SerializedName("age")
	private String age;

	/**
	 * Returned unchanged by getToken; nothing in this class checks or refreshes it.
	 */
	@SerializedName("token")
	private String token;

	/**
	 * The groom and bride fields and their phone numbers are separate from the account's own
	 * mobile_phone, which getMobile returns.
	 */
	@SerializedName("groom")
	private String groom;

	@SerializedName("bride")
	private String bride;

	@SerializedName("groom_phone")
	private String groom_phone;

	@SerializedName("bride_phone")
	private String bride_phone;

	public String getUserId() {
		return user_id;
	}

	public String getMobile() {
		return mobile_phone;
	}

	public String getUserName() {
		return user_name;
	}

	public String getNickName() {
		return nick_name;
	}

	public String getUserPicture() {
		return user_picture;
	}

	public String getAge() {
		return age;
	}

	public String getSex() {
		return sex;
	}

	public String getDescription() {
		return description;
	}

	public String getWeddingday() {
		return weddingday;
	}

	public String getToken() {
		return token;
	}

	public String getGroom() {
		return groom;
	}

	public String getBride() {
		return bride;
	}

	public String getGroomPhone() {
		return groom_phone;
	}

	public String getBridePhone() {
		return bride_phone;
	}

}
