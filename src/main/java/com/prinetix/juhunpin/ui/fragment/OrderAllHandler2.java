/*
 * Applies order-list results to the fragment. Code 1024 appends the page's orders, flattens them
 * onto items, shows the empty view only when items is empty, and refreshes the adapter. Code 1025,
 * sent after a successful order action, reloads page 1.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;

import java.util.Collection;

 class OrderAllHandler2 extends Handler {
	final OrderAllFragment2 fragment;

	OrderAllHandler2(OrderAllFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1024) {
			fragment.result = ((BaseResponse) msg.obj);
			fragment.orders.addAll((Collection) ((PageResult2) fragment.result
					.getData()).getArrList());
			fragment.buildItems(fragment.orders);
			if (fragment.items.size() == 0) {
				fragment.emptyView.setVisibility(View.VISIBLE);
			} else {
				fragment.emptyView.setVisibility(View.GONE);
			}
			fragment.adapter.notifyDataSetChanged();
		}
		if (msg.what == 1025) {
			fragment.loadOrders("1");
		}
	}
}
