/*
 * Volley callback for the category home article grid. When the code is 0, it empties the
 * fragment's article list, parses the body into BaseResponse<List<Article2>>, stores it and sends
 * it to the fragment handler as message 1025. Other codes and network errors only hide the loading
 * layout.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
import android.view.View;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class GoodsListRequest extends ApiRequest {

	final CategoryHomeFragment fragment;

	GoodsListRequest(CategoryHomeFragment fragment,
			Map<String, String> params, String api) {
		super(params, api);
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			// Clearing here, before the handler appends, stops a reload from piling new articles
			// on top of old ones.
			this.fragment.articleList.clear();
			Type result = new GoodsListTypeToken(this).getType();
			Gson json = new Gson();
			this.fragment.articleResult = (BaseResponse<List<Article2>>) json
					.fromJson(getResponse().toString(), result);
			Message message = new Message();
			message.obj = this.fragment.articleResult;
			message.what = 1025;
			this.fragment.handler.sendMessage(message);
		} else {
			this.fragment.loadingLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onError(VolleyError error) {
		this.fragment.loadingLayout.setVisibility(View.GONE);
	}
}
