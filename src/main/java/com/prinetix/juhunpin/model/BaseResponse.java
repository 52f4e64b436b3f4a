/*
 * Generic envelope around a server reply, with the payload in data and an error number and message
 * beside it. Gson can only build data as T when it is given the full parameterized type, such as
 * through a TypeToken.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private T data;
	@SerializedName("code")
    private int code;
	@SerializedName("code_desc")
    private String code_desc;
	@SerializedName("message")
    private String message;
	@SerializedName("error")
    private int error;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}
}
