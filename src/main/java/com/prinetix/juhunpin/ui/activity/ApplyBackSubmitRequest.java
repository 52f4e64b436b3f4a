/*
 * Submits a refund application for ApplyBackActivity and reports the outcome through toasts. Code
 * 0 shows the server message and closes the activity. Any other code shows the message and leaves
 * the activity open.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class ApplyBackSubmitRequest extends ApiRequest {
	final ApplyBackActivity activity;

	ApplyBackSubmitRequest(ApplyBackActivity activity, Map<String, Object> params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			// The application context lets the toast keep showing after the activity is finished
			// on the next line.
			Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(VolleyError volleyError) {
		Toast.makeText(JHPApp.getInstance(), volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
