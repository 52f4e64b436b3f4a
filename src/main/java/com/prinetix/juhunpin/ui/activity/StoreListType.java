/*
 * Gson type token capturing BaseResponse<PageResult2<List<ShopInfo>>> at runtime, so ShopListTask
 * can parse a paged shop list into typed objects.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.ShopInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class StoreListType extends TypeToken<BaseResponse<PageResult2<List<ShopInfo>>>> {
	final ShopListTask request;

	StoreListType(ShopListTask request) {
		this.request = request;
	}
}
