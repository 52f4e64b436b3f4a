/*
 * Volley callback for the home banners. When the code is 0, it parses the JSON body into a list of
 * advertisements, stores the result on the fragment and passes it to the fragment's handler as
 * message 1024. Any other code shows the server's message as a toast. Success and error both
 * dismiss the fragment's loading dialog.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.Advertisement;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class BannerRequest extends ApiRequest {

	final CategoryHomeFragment fragment;

	BannerRequest(CategoryHomeFragment fragment, Map<String, String> params,
			String api) {
		super(params, api);
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			// The TypeToken subclass keeps the full generic type, so Gson builds each list element
			// as an Advertisement.
			Type result = new BannerTypeToken(this).getType();
			Gson json = new Gson();
			this.fragment.bannerResult = (BaseResponse<List<Advertisement>>) json
					.fromJson(getResponse().toString(), result);
			Message message = new Message();
			message.obj = this.fragment.bannerResult;
			message.what = 1024;
			this.fragment.handler.sendMessage(message);
		} else {
			Toast.makeText(JHPApp.getInstance(), getMessage(),
					Toast.LENGTH_SHORT).show();
		}

		this.fragment.loadingDialog.dismiss();
	}

	@Override
	public void onError(VolleyError error) {
		this.fragment.loadingDialog.dismiss();
		// A toast appears for every error, with its message when it has one.
		Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
				Toast.LENGTH_SHORT).show();
	}
}
