/*
 * Handles the result of an order list request for OrderAllFragment. With code zero, Gson parses
 * the body into the fragment's response. The callback then clears orders, clears items for page
 * one, and posts the response to the fragment's handler, which builds the rows. Other codes and
 * network errors show a toast instead. Every path ends the refresh animation and hides the loading
 * view.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.ReturnOrder;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 请求订单列表的回调
 */
class OrderListCallback extends ApiRequest {
	/**
	 * The page this request asked for, as sent in now_page.
	 */
	private final String nowPage;
	final OrderAllFragment owner;

	OrderListCallback(OrderAllFragment fragment,
			Map<String, String> params, String url, String nowPage) {
		super(params, url);
		this.owner = fragment;
		this.nowPage = nowPage;
	}

	@Override
	public void onSuccess() {
		switch (getCode()) {
		case 0:
			TypeToken<BaseResponse<PageResult2<List<ReturnOrder>>>> typeToken = new OrderListTypeToken(
					this);
			Type type = typeToken.getType();
			Gson gson = new Gson();
			owner.response = gson.fromJson(getResponse().toString(), type);
			owner.orders.clear();
			// Only a first-page result replaces the rows shown; later pages are appended by the
			// handler.
			if ("1".equals(nowPage)) {
				owner.items.clear();
			}
			Message message = new Message();
			message.obj = owner.response;
			message.what = 1024;
			owner.messageHandler.sendMessage(message);
			break;
		default:
			// Steps page back only when this failed page is still the latest one requested. A
			// pull-down in between has already reset page to one, so a stale failure changes
			// nothing.
			if (!nowPage.equals("1") && nowPage.equals(owner.page + "")) {
				owner.page--;
			}
			Toast.makeText(JHPApp.getInstance(), getMessage(),
					Toast.LENGTH_SHORT).show();
		}
		owner.refreshList.onRefreshComplete();
		owner.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onError(VolleyError error) {
		if (!nowPage.equals("1") && nowPage.equals(owner.page + "")) {
			owner.page--;
		}
		owner.refreshList.onRefreshComplete();
		owner.loadingView.setVisibility(View.GONE);
		// An error shows its message, or the generic toast when it is null; the loading view is
		// hidden either way.
		Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
				Toast.LENGTH_LONG).show();
	}

}
