/*
 * Opens a RongIM private chat from the adapter's context when the contact view is tapped, using
 * the order's ruId as the chat target and its shop name as the title.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

import com.prinetix.juhunpin.model.ReturnOrder;

import io.rong.imkit.RongIM;

class ContactStoreClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final ReturnOrder order;

    ContactStoreClickListener(OrderListAdapter adapter, ReturnOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View v) {
        RongIM.getInstance().startPrivateChat(adapter.context,
                order.getRuId(), order.getShopName());
    }
}
