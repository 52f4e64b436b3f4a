/*
 * Handles the reply to a collect-list request for one page. On code 0 it clears goods for page
 * "1", parses the JSON into a paged goods response and posts it to the fragment's handler.
 * Otherwise it shows the server message. Both paths end the refresh animation and hide the loading
 * view.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

 class CollectGoodsTask extends ApiRequest {
	final CollectGoodsFragment fragment;
	private final String page;

	CollectGoodsTask(CollectGoodsFragment fragment,
			Map<String, String> params, String path, String page) {
		super(params, path);
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			if (page.equals("1"))
				fragment.goods.clear();
			Type type = new CollectGoodsTypeToken(this).getType();
			Gson gson = new Gson();
			fragment.response = ((BaseResponse) gson
					.fromJson(getResponse().toString(), type));
			Message message = new Message();
			message.obj = fragment.response;
			message.what = 1024;
			fragment.handler.sendMessage(message);
		} else {
			// Only a failed later page that is still the latest request rolls back. With page at 3
			// and request "3" failing, page becomes 2, so the next pull-up asks for 3 again. A
			// page reset by pull-down no longer matches and is left alone.
			if (!page.equals("1") && page.equals(fragment.page + "")) {
				fragment.page--;
			}
			Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
		}
		fragment.pullToRefresh.onRefreshComplete();
		fragment.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onError(VolleyError error) {
		if (!page.equals("1") && page.equals(fragment.page + "")) {
			fragment.page--;
		}
		fragment.loadingView.setVisibility(View.GONE);
		fragment.pullToRefresh.onRefreshComplete();
		// Errors with a non-null message show that message.
		Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
