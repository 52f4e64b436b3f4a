package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A bank that a card can be added for (user/bank), handed from the bank list as "bank_bean".
 */
public class Bank implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("bank_name")
	private String bank_name;

	@SerializedName("logo")
	private String logo;

	@SerializedName("bankid")
	private String bankid;

	public String getBankName() {
		return bank_name;
	}

	public String getLogo() {
		return logo;
	}

	public String getBankId() {
		return bankid;
	}
}
