/*
 * Subclassing TypeToken keeps the full generic response type at runtime, so Gson can build the
 * nested BaseResponse, PageResult2 and ReturnOrder objects; the callback reference is only stored.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.ReturnOrder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type Token，用于在需要指定泛型类型的场合中传递类型，见{@link OrderListCallback}
 * 
 * @see OrderListCallback
 */
class OrderListTypeToken extends
		TypeToken<BaseResponse<PageResult2<List<ReturnOrder>>>> {
	final OrderListCallback owner;

	OrderListTypeToken(OrderListCallback callback) {
		this.owner = callback;
	}
}
