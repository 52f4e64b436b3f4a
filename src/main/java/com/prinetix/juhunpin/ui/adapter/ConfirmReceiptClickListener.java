/*
 * Relays a tap on the confirm-receipt view to the adapter's actionListener with the order id, the
 * action type "affirm" and a confirmation prompt to show.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

import com.prinetix.juhunpin.model.ReturnOrder;

class ConfirmReceiptClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final ReturnOrder order;

    ConfirmReceiptClickListener(OrderListAdapter adapter, ReturnOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View v) {
        adapter.actionListener.onOrderAction(order.getOrderId(), "affirm", "确认收货？");
    }
}
