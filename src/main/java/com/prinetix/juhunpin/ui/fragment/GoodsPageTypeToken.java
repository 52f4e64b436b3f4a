/*
 * Gson type token subclass holding the nested type BaseResponse<PageResult2<List<Article2>>>, so
 * the paged article response can be parsed despite erasure.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsPageTypeToken extends
		TypeToken<BaseResponse<PageResult2<List<Article2>>>> {
	
	final GoodsPageRequest request;

	GoodsPageTypeToken(GoodsPageRequest request) {
		this.request = request;
	}
}
