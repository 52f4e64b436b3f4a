/*
 * Gson type token whose subclassing keeps BaseResponse<List<RefundCause>> available at runtime for
 * parsing the refund-cause list.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.RefundCause;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ApplyBackListType extends TypeToken<BaseResponse<List<RefundCause>>> {
	final ApplyBackListRequest request;

	ApplyBackListType(ApplyBackListRequest request) {
		this.request = request;
	}
}
