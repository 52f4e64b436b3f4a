/*
 * Handles the reply to one order-list page request. On code 0 it parses the JSON into a paged
 * order response, empties orders, also empties items when the page is "1", and posts the response
 * under code 1024. Otherwise it shows the server message. A failure on a later page rolls the
 * fragment's page back. Every path ends the refresh and hides the loading view.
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

 class OrderListTask extends ApiRequest {
	final OrderAllFragment2 fragment;
	private final String page;

	OrderListTask(OrderAllFragment2 fragment, Map params,
			String path, String page) {
		super(params, path);
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onSuccess() {
		if (getCode() == 0) {
			Type type = new OrderListTypeToken3(this).getType();
			Gson gson = new Gson();
			fragment.result = ((BaseResponse) gson.fromJson(
					getResponse().toString(), type));
			// Clearing orders here stops the handler from flattening the previous page again,
			// because buildItems appends every order in orders to items.
			fragment.orders.clear();
			if ("1".equals(page)) {
				fragment.items.clear();
			}
			Message message = new Message();
			message.obj = fragment.result;
			message.what = 1024;
			fragment.handler.sendMessage(message);
		} else {
			// With page at 4 and request "4" failing, page drops to 3, so the next pull-up retries
			// page 4.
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
		fragment.pullToRefresh.onRefreshComplete();
		fragment.loadingView.setVisibility(View.GONE);
		// Errors that carry a message show that message.
		Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
