/*
 * Handles the user data request of MyFragment. With code zero, Gson parses the body as a
 * DataResponse into the fragment's userInfo, which is then posted to the fragment's handler as
 * message 1024. Other codes show the returned message. The success path and the error path both
 * hide the loading layout.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

class ShopDataCallback extends ApiRequest {
	final MyFragment owner;

	ShopDataCallback(MyFragment fragment, Map<String, String> params,
			String url) {
		super(params, url);
		this.owner = fragment;
	}

	@Override
	public void onSuccess() {
		switch (getCode()) {
		case 0:
			TypeToken<DataResponse> typeToken = new ShopDataTypeToken(
					this);
			 Type type =typeToken.getType();
			Gson gson = new Gson();
			// userInfo is set before the message is posted, so the handler gets the same object
			// from the field or from msg.obj.
			owner.userInfo= gson.fromJson(getResponse().toString(), type);
			Message message = new Message();
			message.obj = owner.userInfo;
			message.what = 1024;
			owner.handler.sendMessage(message);
			break;
		default:
			Toast.makeText(JHPApp.getInstance(), getMessage(),
					Toast.LENGTH_SHORT).show();
		}
		// The loading layout is hidden on every success path.
		owner.loadingLayout.setVisibility(View.GONE);
		};

		@Override
		public void onError(VolleyError error) {
			owner.loadingLayout.setVisibility(View.GONE);
			// An error with a non-null message hides the loading layout and shows that message.
			Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
					Toast.LENGTH_LONG).show();
			};
		}
