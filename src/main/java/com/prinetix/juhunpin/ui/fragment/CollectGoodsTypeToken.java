/*
 * Gives Gson the full generic type BaseResponse<PageResult2<List<GoodsItem>>> through a subclass.
 * The task field only holds the caller.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

 class CollectGoodsTypeToken
		extends
		TypeToken<BaseResponse<PageResult2<List<GoodsItem>>>> {
	final CollectGoodsTask task;

	CollectGoodsTypeToken(CollectGoodsTask task) {
		this.task = task;
	}

}
