/*
 * Sends a collect or uncollect request for a shop in StoreDetailsActivity and updates the collect
 * button from the result. favoriteFlag holds the requested state: on code 0, "1" sets the
 * collected label and any other value sets the plain label.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class FavoriteRequest extends ApiRequest {
	final StoreDetailsActivity activity;
	private final String favoriteFlag;

	FavoriteRequest(StoreDetailsActivity activity, Map<String, String> params, String url, String favoriteFlag) {
		super(params, url);
		this.activity = activity;
		this.favoriteFlag = favoriteFlag;
	}

	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
			if(favoriteFlag.equals("1")) {
				activity.collectCheckBox.setText("已收藏");
			} else {
				activity.collectCheckBox.setText("收藏");
			}
		} else {
			Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
		}

		// This runs for every response code, so the overlay always hides and the button accepts
		// clicks again.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.collectCheckBox.setClickable(true);
	}

	@Override
	public void onError(VolleyError volleyError) {
		// A network error restores the same state as a response does, so the button is never left
		// unclickable.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.collectCheckBox.setClickable(true);
		Toast.makeText(activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
