/*
 * Relays a tap on the delete view to the adapter's actionListener with the order id, the action
 * type "del" and a delete confirmation prompt.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

import com.prinetix.juhunpin.model.ReturnOrder;

class DeleteOrderClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final ReturnOrder order;

    DeleteOrderClickListener(OrderListAdapter adapter, ReturnOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View v) {
        adapter.actionListener.onOrderAction(order.getOrderId(), "del", "确认删除订单？");
    }
}
