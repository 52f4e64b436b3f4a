/*
 * Fetches the list of refund causes for ApplyBackActivity. On a response with code 0 it parses the
 * JSON body into RefundCause objects and posts the list to the activity's handler as message 1024,
 * where it is stored. Any other code shows the server message as a short toast.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.RefundCause;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class ApplyBackListRequest extends ApiRequest {
	final ApplyBackActivity activity;

	ApplyBackListRequest(ApplyBackActivity activity, Map<String, Object> params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
			if (getCode() == 0) {
				// The TypeToken subclass keeps the full generic type
				// BaseResponse<List<RefundCause>> at runtime, so Gson builds RefundCause objects
				// rather than plain maps.
				Type type = new ApplyBackListType(this).getType();
				Gson gson = new Gson();
				BaseResponse<List<RefundCause>> result = gson.fromJson(getResponse().toString(), type);
				Message message = new Message();
				message.obj = result.getData();
				message.what = 1024;
				activity.handler.sendMessage(message);
			} else {
				Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
			}
	}

	@Override
	public void onError(VolleyError volleyError) {
		// Every error is reported to the user, with its message when it carries one.
		Toast.makeText(activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
