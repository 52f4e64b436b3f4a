/*
 * Receives CompletedOrderListFragment's messages: what 1024 merges a parsed page into the list,
 * and what 1025, posted after a successful order operation, reloads page 1.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.ReturnOrder;

import java.util.List;

class CompletedOrderListHandler extends Handler {
    final CompletedOrderListFragment fragment;

    CompletedOrderListHandler(CompletedOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1024) {
            fragment.response = (BaseResponse<PageResult2<List<ReturnOrder>>>) msg.obj;
            // The request emptied orders before posting, so orders now holds just this page and
            // buildItems appends only new rows.
            fragment.orders.addAll(fragment.response.getData().getArrList());

            fragment.buildItems(fragment.orders);
            // The empty view shows only when no rows exist at all, so an empty later page keeps
            // the earlier rows visible.
            if (fragment.itemList.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
            fragment.adapter.notifyDataSetChanged();
        }

        if (msg.what == 1025) {
            fragment.loadPage("1");
        }
    }
}
