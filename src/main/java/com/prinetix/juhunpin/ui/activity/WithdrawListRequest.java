/*
 * Loads the user's bank cards for WithdrawActivity. Code 0 parses BaseResponse<List<BankCard>>,
 * stores the list in bankList and posts it as message 1024, so WithdrawHandler picks the layout
 * and default card. Other codes toast the server message. The loading overlay hides after a
 * success, an error code or a network error.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BankCard;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class WithdrawListRequest extends ApiRequest {
	final WithdrawActivity activity;

	WithdrawListRequest(WithdrawActivity activity, Map<String, Object> params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
			if (getCode() == 0) {
				Type type = new WithdrawListType(this).getType();
				Gson gson = new Gson();
				BaseResponse<List<BankCard>> result = gson.fromJson(getResponse().toString(), type);
				// A null data field is passed on as null, and the handler treats that as an empty
				// list by showing the add-card layout.
				activity.bankList = result.getData();
				Message message = new Message();
				message.obj = activity.bankList;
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
		// Errors that carry a message close the overlay and show that message.
		Toast.makeText(activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
