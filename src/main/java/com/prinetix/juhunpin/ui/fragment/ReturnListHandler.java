/*
 * Turns a posted return list response (message 1024) into rows on the handler's looper. It appends
 * the orders' rows to items, shows the empty view when there are no rows at all, and then replaces
 * the list's adapter with a new one over items. Other message codes are ignored.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.ReturnOrder;
import com.prinetix.juhunpin.ui.adapter.OrderListAdapter;

import java.util.List;

class ReturnListHandler extends Handler {
	final ReturnFragment owner;

	ReturnListHandler(ReturnFragment fragment) {
		this.owner = fragment;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1024) {
			owner.response = ((BaseResponse<PageResult2<List<ReturnOrder>>>) msg.obj);
			owner.orders.addAll(owner.response.getData().getArrList());
			owner.fillItems(owner.orders);
			if (owner.items.size() == 0) {
				owner.emptyView.setVisibility(View.VISIBLE);
			}
			else{
				owner.emptyView.setVisibility(View.GONE);
			};
			owner.adapter = new OrderListAdapter(owner.items,owner.getActivity(), R.layout.item_order_group_item);
			owner.listView.setAdapter(owner.adapter);
			return;
		}

	}

}
