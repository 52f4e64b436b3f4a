/*
 * Loads a shop's details for StoreDetailsActivity. Code 0 parses the body as
 * BaseResponse<ShopDetail>, stores it in shopDetailHolder and posts it to the handler as message
 * 1024, where the views are filled. Other codes show the server message. The loading overlay hides
 * on every outcome.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class StoreDetailsRequest extends ApiRequest {
	final StoreDetailsActivity activity;

	StoreDetailsRequest(StoreDetailsActivity activity, Map<String, String> params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			Type type = new StoreDetailsType(this).getType();
			Gson gson = new Gson();
			// The handler assigns this same object again from the message, so both paths leave the
			// field with one value.
			activity.shopDetailHolder = gson.fromJson(getResponse().toString(), type);
			Message message = new Message();
			message.obj = activity.shopDetailHolder;
			message.what = 1024;
			activity.handler.sendMessage(message);
		} else {
			Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
		}

		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onError(VolleyError volleyError) {
		activity.loadingLayout.setVisibility(View.GONE);
		// Errors that carry a message show that message; the rest show a generic notice.
		Toast.makeText(activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
