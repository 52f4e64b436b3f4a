package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CategoryItem;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * Loads the article categories of the home tab. On success the parsed response goes to
 * HomeTabHandler as 1024. A nonzero code or an error hides loading and shows the empty view, which
 * retries on tap.
 */
class UserInfoRequest extends ApiRequest {
	private final HomeTabFragment fragment;

	UserInfoRequest(HomeTabFragment fragment, Map<String, String> params, String url) {
		super(params, url);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			fragment.categoryResult = new Gson().fromJson(getResponse().toString(),
					new TypeToken<BaseResponse<List<CategoryItem>>>() {
					}.getType());
			Message msg = new Message();
			msg.obj = fragment.categoryResult;
			msg.what = 1024;
			fragment.handler.sendMessage(msg);
			// Loading is hidden by HomeTabHandler, not here.
			fragment.emptyLayout.setVisibility(View.GONE);
		} else {
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onError(VolleyError error) {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.emptyLayout.setVisibility(View.VISIBLE);
	}
}
