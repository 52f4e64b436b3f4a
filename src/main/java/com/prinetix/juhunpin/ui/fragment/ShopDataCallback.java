package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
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

	ShopDataCallback(MyFragment paramMyFragment, Map<String, String> paramMap,
			String paramString) {
		super(paramMap, paramString);
		this.owner = paramMyFragment;
	}

	@Override
	public void onSuccess() {
		// Any non-zero code shows the server message instead of posting data.
		switch (getCode()) {
		case 0:
			TypeToken<DataResponse> localObject = new ShopDataTypeToken(
					this);
			 Type type =localObject.getType();
			Gson localGson = new Gson();
			String as = getResponse().toString();
			owner.userInfo= localGson.fromJson(as, type);
			Message localMessage = new Message();
			localMessage.obj = owner.userInfo;
			localMessage.what = 1024;
			owner.handler.sendMessage(localMessage);
			break;
		default:
			Toast.makeText(JHPApp.getInstance(), getMessage(),
					Toast.LENGTH_SHORT).show();
		}
		// 8 is View.GONE; the loading layout is hidden on every success path.
		owner.loadingLayout.setVisibility(8);
		};

		@Override
		public void onError(VolleyError paramVolleyError) {
			owner.loadingLayout.setVisibility(8);
			// An error with a non-null message hides the loading layout and shows that message.
			if (paramVolleyError.getMessage() == null){
				Toast.makeText(JHPApp.getInstance(), "请求失败",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(JHPApp.getInstance(), paramVolleyError.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			};
		}
