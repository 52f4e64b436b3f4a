package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.LoginResult;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

/**
 * Fetches the signed-in user's chat token; on success HomeTabHandler connects with it (1026).
 * Non-zero codes and errors do nothing, so the tab simply shows no unread badge.
 */
class DetailRequest extends ApiRequest {
	private final HomeTabFragment fragment;

	DetailRequest(HomeTabFragment fragment, Map<String, String> params, String url) {
		super(params, url);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			fragment.tokenResult = new Gson().fromJson(getResponse().toString(),
					new TypeToken<BaseResponse<LoginResult>>() {
					}.getType());
			Message msg = new Message();
			msg.obj = fragment.tokenResult;
			msg.what = 1026;
			fragment.handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(VolleyError error) {
	}
}
