/*
 * Applies list results on the handler's looper. Message 1024 carries a response posted by
 * OrderListCallback; the handler appends that page's rows, toggles the empty view and refreshes
 * the adapter. Message 1025 reloads page one after an order operation.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.ReturnOrder;

import java.util.List;

class OrderAllHandler extends Handler {
	final OrderAllFragment owner;

	OrderAllHandler(OrderAllFragment fragment) {
		this.owner = fragment;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1024) {
			owner.response = ((BaseResponse<PageResult2<List<ReturnOrder>>>) msg.obj);
			owner.orders.addAll(owner.response.getData().getArrList());
			owner.fillItems(owner.orders);
			// The check counts every row shown, so the empty view appears only when no loaded page
			// held any orders.
			if (owner.items.size() == 0) {
				owner.emptyView.setVisibility(View.VISIBLE);
			}
			else{
				owner.emptyView.setVisibility(View.GONE);
			};
			owner.adapter.notifyDataSetChanged();
		}
		if (msg.what == 1025) {
		owner.loadOrders("1");
		}
	}

}
