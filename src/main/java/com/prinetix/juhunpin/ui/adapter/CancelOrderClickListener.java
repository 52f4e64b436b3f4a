/*
 * Relays a tap on an order's cancel view to the adapter's actionListener with the order id, the
 * action type "cancel" and a confirmation prompt to show.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

import com.prinetix.juhunpin.model.ReturnOrder;

class CancelOrderClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final ReturnOrder order;

    CancelOrderClickListener(OrderListAdapter adapter, ReturnOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View v) {
        adapter.actionListener.onOrderAction(order.getOrderId(), "cancel", "确认取消订单？");
    }
}
