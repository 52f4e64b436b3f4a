/*
 * Gson model of one coin account change. The type, change type, date, description, amount and
 * "qixicoin_num" are all kept as raw strings.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoinRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("type")
	private String type;

	@SerializedName("change_type")
	private String change_type;

	@SerializedName("date")
	private String date;

	@SerializedName("desc")
	private String desc;

	@SerializedName("amount")
	private String amount;

	@SerializedName("qixicoin_num")
	private String qixicoin_num;

	public String getType() {
		return type;
	}

	public String getChangeType() {
		return change_type;
	}

	public String getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * The amount is returned unparsed; converting it to a number is left to the caller.
	 */
	public String getAmount() {
		return amount;
	}

	public String getQixicoinNum() {
		return qixicoin_num;
	}
}
