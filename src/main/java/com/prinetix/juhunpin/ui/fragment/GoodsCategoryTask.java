/*
 * Handles the reply to the category request. On code 0 it parses the JSON into a response holding
 * a category list and posts only that list to the fragment's handler under code 1024. Otherwise it
 * shows the server message. Success, failure and network error all hide the loading view. A
 * network error without a message falls back to a fixed text.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CategoryItem;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

 class GoodsCategoryTask extends ApiRequest{
	final GoodsCategoryFragment goodsCategoryFragment;

	GoodsCategoryTask(GoodsCategoryFragment fragment,
			Map<String, String> params, String path) {
		super(params, path);
		goodsCategoryFragment = fragment;
	}

	@Override
	public void onSuccess() {
		BaseResponse<List<CategoryItem>> response = null;
		if (getCode() == 0) {
			Type type = new GoodsCategoryTypeToken(this).getType();
			Gson gson = new Gson();
			response = (BaseResponse<List<CategoryItem>>) gson
					.fromJson(getResponse().toString(), type);
			Message message = new Message();
			// Only the data part is sent, so the handler receives a plain list without the
			// response wrapper.
			message.obj = response.getData();
			message.what = 1024;
			goodsCategoryFragment.handler.sendMessage(message);
		} else
			Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
		goodsCategoryFragment.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onError(VolleyError error) {
		goodsCategoryFragment.loadingView.setVisibility(View.GONE);
		// Errors with a non-null message show that message.
		Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
				Toast.LENGTH_SHORT).show();
	}
}
