/*
 * Parses a paged goods reply for TypeAllFragment. On code 0 it stores the page's items as the
 * fragment's goodsList, clears its themes and posts that list to the fragment's handler under code
 * 1025. A non-zero code or a network error changes nothing in the fragment.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

 class GoodsPageTask extends ApiRequest{
	final TypeAllFragment fragment;

	GoodsPageTask(TypeAllFragment fragment,
			Map<String, String> params, String path) {
		super(params, path);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		BaseResponse<PageResult2<List<GoodsItem>>> response;
		if (getCode() == 0) {
			Type type = new GoodsPageTypeToken2(this).getType();
			Gson gson = new Gson();
			response = (BaseResponse) gson.fromJson(
					getResponse().toString(), type);
			fragment.goodsList = ((List) ((PageResult2) response
					.getData()).getArrList());
			// Themes is emptied here, before the message is sent, and not in the handler.
			fragment.themes.clear();
			Message message = new Message();
			message.obj = fragment.goodsList;
			message.what = 1025;
			fragment.handler.sendMessage(message);
		}
	}

	@Override
	public void onError(VolleyError error) {
		error.getMessage();
	}
}
