/*
 * Loads filter data for StoreActivity. On code 0 it parses the body as BaseResponse<FilterData>,
 * stores it in categoryHolder and posts it to the activity's handler as message 1025. Other codes
 * and network errors do nothing, so the filters stay as they were.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class FilterTask extends ApiRequest {
	final StoreActivity activity;

	FilterTask(StoreActivity activity, Map<String, String> params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			Type type = new StoreInfoType(this).getType();
			Gson gson = new Gson();
			activity.categoryHolder = gson.fromJson(getResponse().toString(), type);
			Message message = new Message();
			message.obj = activity.categoryHolder;
			message.what = 1025;
			activity.handler.sendMessage(message);
		}
	}

	@Override
	public void onError(VolleyError volleyError) {

	}
}
