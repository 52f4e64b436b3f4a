/*
 * Gson type token for BaseResponse<List<CategoryItem>>. It is built with a
 * ReceivedOrderListRequest, which it stores and does not read.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CategoryItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

 class GoodsListTypeToken2 extends
		TypeToken<BaseResponse<List<CategoryItem>>> {
	final ReceivedOrderListRequest task;

	GoodsListTypeToken2(ReceivedOrderListRequest request) {
		task = request;
	}
}
