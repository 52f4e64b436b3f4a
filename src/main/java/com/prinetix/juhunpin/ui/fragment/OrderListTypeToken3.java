/*
 * Gson type token for BaseResponse<PageResult2<List<ReturnOrder>>>, used when OrderListTask parses
 * a page. The task is only stored.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.ReturnOrder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

 class OrderListTypeToken3
		extends
		TypeToken<BaseResponse<PageResult2<List<ReturnOrder>>>> {
	final OrderListTask task;

	OrderListTypeToken3(OrderListTask task) {
		this.task = task;
	}
}
