/*
 * Gson model of a saved bank card, filled from JSON keys through @SerializedName. Only the id,
 * bank name, card string, logo and bankid fields have getters.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankCard implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The "id" key is separate from "bankid" below, and each has its own getter, so the two must
	 * not be swapped.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("user_id")
	private String user_id;

	@SerializedName("bank_user_name")
	private String bank_user_name;

	@SerializedName("bank_name")
	private String bank_name;

	@SerializedName("bank_card")
	private String bank_card;

	@SerializedName("bank_region")
	private String bank_region;

	@SerializedName("logo")
	private String logo;
	
	@SerializedName("bankid")
	private String bankid;

	public String getId() {
		return id;
	}

	public String getBankName() {
		return bank_name;
	}

	/**
	 * Returns the card string exactly as the JSON gave it; no masking or formatting is applied
	 * here.
	 */
	public String getBankCard() {
		return bank_card;
	}

	public String getLogo() {
		return logo;
	}
	
	public String getBankid() {
		return bankid;
	}

}
