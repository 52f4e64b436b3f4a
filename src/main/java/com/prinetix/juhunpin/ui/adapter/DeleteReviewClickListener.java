/*
 * Relays a tap on the delete view of the reviewed-order group to actionListener, sending the same
 * "del" type and prompt as the order delete action.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

import com.prinetix.juhunpin.model.ReturnOrder;

class DeleteReviewClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final ReturnOrder order;

    DeleteReviewClickListener(OrderListAdapter adapter, ReturnOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View v) {
        adapter.actionListener.onOrderAction(order.getOrderId(), "del", "确认删除订单？");
    }
}
