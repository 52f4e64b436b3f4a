/*
 * Gson type token capturing BaseResponse<List<BankCard>> at runtime for parsing WithdrawActivity's
 * bank-card list.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BankCard;
import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WithdrawListType extends TypeToken<BaseResponse<List<BankCard>>> {
	final WithdrawListRequest request;

	WithdrawListType(WithdrawListRequest request) {
		this.request = request;
	}
}
