/*
 * Submits a withdrawal for WithdrawActivity. Code 0 posts the empty message 1025, which
 * WithdrawHandler handles by finishing the activity, then toasts the server message. Other codes
 * only toast. The loading overlay hides on every outcome, including network errors, which show
 * their own text or a generic notice.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class WithdrawSubmitRequest extends ApiRequest {
	final WithdrawActivity activity;

	WithdrawSubmitRequest(WithdrawActivity activity, Map<String, Object> params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (getCode() == 0) {
            activity.handler.sendEmptyMessage(1025);
			Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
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
