/*
 * Gson type token whose subclass keeps BaseResponse<ShopDetail> at runtime, so the details JSON
 * parses into typed objects.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.ShopDetail;
import com.google.gson.reflect.TypeToken;

class StoreDetailsType extends TypeToken<BaseResponse<ShopDetail>> {
	final StoreDetailsRequest request;

	StoreDetailsType(StoreDetailsRequest request) {
		this.request = request;
	}
}
