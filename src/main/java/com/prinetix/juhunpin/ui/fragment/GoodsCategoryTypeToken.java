/*
 * Gives Gson the full generic type BaseResponse<List<CategoryItem>> for parsing categories. The
 * stored task is not read here.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CategoryItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

 class GoodsCategoryTypeToken extends
		TypeToken<BaseResponse<List<CategoryItem>>> {
	final GoodsCategoryTask goodsCategoryTask;

	GoodsCategoryTypeToken(GoodsCategoryTask task) {
		goodsCategoryTask = task;
	}
}
