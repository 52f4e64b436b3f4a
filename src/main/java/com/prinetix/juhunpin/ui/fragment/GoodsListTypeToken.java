/*
 * Gson type token subclass that keeps the generic type BaseResponse<List<Article2>> at run time,
 * so Gson can parse the article list.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsListTypeToken extends TypeToken<BaseResponse<List<Article2>>> {

	final GoodsListRequest request;

	GoodsListTypeToken(GoodsListRequest request) {
		this.request = request;
	}
}
