/*
 * Gson model of an account balance, with the money values kept as strings and a log of type T.
 * Because of type erasure, Gson can only fill account_log with the real element type when it is
 * given a TypeToken. With a raw AccountInfo class, the log comes out as plain maps or lists.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 账户信息
 */
public class AccountInfo<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("user_money")
	private String user_money;

	@SerializedName("available_money")
	private String available_money;

	@SerializedName("frozen_money")
	private String frozen_money;

	@SerializedName("account_log")
	private T account_log;

	/**
	 * The value is returned exactly as sent; callers must parse it before doing any arithmetic.
	 */
	public String getUserMoney() {
		return user_money;
	}

	public String getAvailableMoney() {
		return available_money;
	}

	public String getFrozenMoney() {
		return frozen_money;
	}
	
	public T getAccountLog() {
		return account_log;
	}


}
