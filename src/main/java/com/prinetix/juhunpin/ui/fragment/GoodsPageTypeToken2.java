/*
 * Gson type token for BaseResponse<PageResult2<List<GoodsItem>>>, used by GoodsPageTask. The task
 * is only kept as a field.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsPageTypeToken2 extends TypeToken<BaseResponse<PageResult2<List<GoodsItem>>>>{
	final GoodsPageTask goodsPageTask;

	GoodsPageTypeToken2(GoodsPageTask task) {
		goodsPageTask = task;
	}
}
