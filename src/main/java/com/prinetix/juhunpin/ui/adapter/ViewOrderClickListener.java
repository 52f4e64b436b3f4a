/*
 * Opens LookWuliuActivity for the tapped order when its view-order button is pressed, passing the
 * order id under "order_id"; the screen and extra are the same as for the logistics button.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.prinetix.juhunpin.model.ReturnOrder;
import com.prinetix.juhunpin.ui.activity.LookWuliuActivity;

class ViewOrderClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final ReturnOrder order;

    ViewOrderClickListener(OrderListAdapter adapter, ReturnOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, LookWuliuActivity.class);
        intent.putExtra("order_id", order.getOrderId());
        adapter.context.startActivity(intent);
    }
}
