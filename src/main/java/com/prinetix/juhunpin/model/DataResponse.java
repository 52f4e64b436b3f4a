/*
 * Non-generic envelope with the same keys as BaseResponse, but data is fixed to UserInfo2, so Gson
 * needs no parameterized type here. Only data has a getter.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private UserInfo2 data;
	@SerializedName("code")
    private int code;
	@SerializedName("code_desc")
    private String code_desc;
	@SerializedName("message")
    private String message;
	@SerializedName("error")
    private int error;

	public UserInfo2 getData() {
		return data;
	}
}
